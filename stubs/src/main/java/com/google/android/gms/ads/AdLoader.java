// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Native ad loader. It loads nothing: every load reports "no fill" to the ad listener on the main thread. */
public class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            // The ad unit id is not kept, unlike the real builder, which sends each load to that
            // unit.
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
        }

        /** The listener is kept by the real SDK for a loaded ad; no ad loads here, so it is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            // Ignores the options, which the real SDK applies to the native ads it loads.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
