// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

/** Options for a native ad request (images, AdChoices corner). */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;

    NativeAdOptions(Builder builder) {
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public static final class Builder {
        private boolean requestMultipleImages;
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
