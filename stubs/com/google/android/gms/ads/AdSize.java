// Stand-in for the ad SDK, which no registry serves: it lets the app run and shows no ads.
package com.google.android.gms.ads;

/** An ad's size; the layouts give the banner's place its height. */
public final class AdSize {
    /**
     * Has no width or height; the SDK's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
