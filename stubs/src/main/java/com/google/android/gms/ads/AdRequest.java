// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (play-services-ads is not served here).
package com.google.android.gms.ads;

/** An ad request. It carries nothing: the stand-ins load no ads. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
