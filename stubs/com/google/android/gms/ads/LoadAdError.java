// Stand-in for the ad SDK, which no registry serves: it lets the app run and shows no ads.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError {
    /**
     * Holds only a message; the SDK's error also has a code and a domain.
     */
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
