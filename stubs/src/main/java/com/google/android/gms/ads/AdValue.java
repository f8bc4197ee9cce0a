// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdValue (play-services-ads is not served here).
package com.google.android.gms.ads;

/** The paid value of an ad impression. No stand-in ad is ever shown, so none is ever reported. */
public final class AdValue {
    private final long valueMicros;

    AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
