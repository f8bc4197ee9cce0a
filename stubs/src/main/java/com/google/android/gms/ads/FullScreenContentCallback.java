// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (play-services-ads is not served here).
package com.google.android.gms.ads;

/** Events of a full-screen ad; every method does nothing unless the app overrides it. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
