/*
 * Runs when a native ad finishes loading: it attaches a paid-event listener, stores the ad on
 * MainActivity, binds it to the template view, and swaps the loading layout for the ad layouts.
 * Clearing MainActivity.isNativeLoading at the end signals that the load in progress is over.
 */
package app.recover.handlers;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.recover.activities.MainActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final LinearLayout cardAds;
    public final RelativeLayout rlAds;
    public final RelativeLayout rlLoading;
    public final TemplateView templateView;

    public NativeAdLoadCallback(MainActivity mainActivity, TemplateView templateView, LinearLayout cardAds, RelativeLayout rlAds, RelativeLayout rlLoading) {
        this.activity = mainActivity;
        this.templateView = templateView;
        this.cardAds = cardAds;
        this.rlAds = rlAds;
        this.rlLoading = rlLoading;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd myNativeAd) {
        // The paid-event listener is attached as soon as the ad arrives, before the ad is shown.
        myNativeAd.setOnPaidEventListener(new UriPermissionCallback(this.activity));
        // The activity keeps a reference to the loaded ad in its nativeAd field.
        this.activity.nativeAd = myNativeAd;
        this.templateView.setNativeAd(myNativeAd);
        Log.e(this.activity.TAG, "loadNativeHere: 7");
        this.cardAds.setVisibility(View.VISIBLE);
        this.rlAds.setVisibility(View.VISIBLE);
        // The loading layout is hidden once the ad containers are made visible.
        this.rlLoading.setVisibility(View.GONE);
        this.rlAds.setVisibility(View.VISIBLE);
        // The loading flag is cleared only after all views have been updated.
        this.activity.isNativeLoading = false;
    }
}
