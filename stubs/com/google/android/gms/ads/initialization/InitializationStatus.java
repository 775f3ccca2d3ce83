// Stand-in for the ad SDK, which no registry serves: it lets the app run and shows no ads.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports; this stand-in has no ad networks to report on. */
public final class InitializationStatus {
}
