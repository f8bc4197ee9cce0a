// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnPaidEventListener (play-services-ads is not served here).
package com.google.android.gms.ads;

/** Receives the paid value of an ad impression. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
