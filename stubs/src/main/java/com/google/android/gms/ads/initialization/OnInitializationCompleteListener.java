// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.OnInitializationCompleteListener (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

/** Called when MobileAds.initialize has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
