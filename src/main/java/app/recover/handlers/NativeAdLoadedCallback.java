/*
 * Receives a native ad once it has loaded for the permissions screen. It wires the ad's paid-event
 * reports to the revenue helper, hands the ad to the template view, and swaps the loading
 * placeholder for the ad views. It ends by clearing the activity's isAdLoading flag.
 */
package app.recover.handlers;

import com.app.recover.activities.PermissionsActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import app.ads.views.ActivityPermissionsBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import app.util.IapDialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final PermissionsActivity activity;
    /**
     * Template view that renders the ad, supplied by the caller together with the activity.
     */
    public final TemplateView template;

    public NativeAdLoadedCallback(PermissionsActivity permissionsActivity, TemplateView templateView) {
        this.activity = permissionsActivity;
        this.template = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        PermissionsActivity permissionsActivity = this.activity;
        TemplateView template = this.template;
        PermissionsActivity.Companion companion = PermissionsActivity.Companion;
        Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        // Each paid event reports its value through sendThirdPartyRevenue, with the permissions
        // activity as context.
        nativeAd.setOnPaidEventListener(adValue -> IapDialogUtils.sendThirdPartyRevenue(permissionsActivity, adValue));
        // The activity keeps a reference to the loaded ad in its nativeAd field.
        permissionsActivity.nativeAd = nativeAd;
        template.setNativeAd(nativeAd);
        ActivityPermissionsBinding permissionsBinding = permissionsActivity.binding;
        if (permissionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE. The container and ad view appear, and the loading
        // view is removed from the layout.
        permissionsBinding.adContainer.setVisibility(0);
        ActivityPermissionsBinding permissionsBinding2 = permissionsActivity.binding;
        if (permissionsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        permissionsBinding2.nativeAdView.setVisibility(0);
        ActivityPermissionsBinding permissionsBinding3 = permissionsActivity.binding;
        if (permissionsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        permissionsBinding3.loadingView.setVisibility(8);
        permissionsActivity.isAdLoading = false;
    }
}
