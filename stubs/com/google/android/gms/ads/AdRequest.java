// Stand-in for the ad SDK, which no registry serves: it lets the app run and shows no ads.
package com.google.android.gms.ads;

/** A request for an ad; this stand-in carries nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    /**
     * Has no setters, unlike the SDK's builder.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
