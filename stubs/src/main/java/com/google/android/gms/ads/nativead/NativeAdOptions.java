// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

/** Options for a native ad request (images, AdChoices corner); no ad loads here, so they shape nothing. */
public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        /**
         * Both setters ignore their argument, while the SDK's builder keeps it.
         */
        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
