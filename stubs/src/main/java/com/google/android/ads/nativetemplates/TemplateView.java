// Stand-in for Google's native-ads template view com.google.android.ads.nativetemplates.TemplateView
// (googleads "native-templates" sample module on play-services-ads, not served here).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** A plain container for a native ad. The stand-in ad loaders never load one, so it stays empty. */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only stores the ad, unlike the real TemplateView, which fills its template's views from
        // it.
        this.nativeAd = nativeAd;
    }
}
