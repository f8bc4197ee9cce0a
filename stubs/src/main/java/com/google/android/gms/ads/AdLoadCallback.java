// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback (play-services-ads is not served here).
package com.google.android.gms.ads;

/** Result of a full-screen ad load; the stand-ins only ever call onAdFailedToLoad (no fill). */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
