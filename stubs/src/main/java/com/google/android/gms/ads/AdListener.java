// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (play-services-ads is not served here).
package com.google.android.gms.ads;

/** Ad events; every method does nothing unless the app overrides it. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
