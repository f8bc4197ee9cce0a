/*
 * Serves as three callbacks at once: a purchase acknowledgement, a native ad load and an activity
 * result. Each callback casts the single stored owner to the type it needs: a Context, a
 * NativeAdLoader or a PermissionsActivity. An instance must therefore be created with the owner
 * that matches the callback it is registered for.
 */
package app.recover.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ads.NativeAdCallback;
import ads.NativeAdLoader;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.app.recover.activities.PermissionsActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class ResultHandler implements ActivityResultCallback<ActivityResult>, NativeAd.OnNativeAdLoadedListener, AcknowledgePurchaseResponseListener {
    /**
     * Cast differently in each callback. A mismatched type throws ClassCastException.
     */
    public final Object owner;

    public ResultHandler(Object obj) {
        this.owner = obj;
    }

    // Restarts the app from its launch activity once the billing call succeeded
    public final void relaunchApp(BillingResult billingResult) {
        Context ctx = (Context) this.owner;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is BillingResponseCode.OK. Any other code leaves the app as it is.
        if (billingResult.getResponseCode() == 0) {
            Intent launchIntentForPackage = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // Throws if the package has no launch activity.
            Intrinsics.checkNotNull(launchIntentForPackage);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 32768 is FLAG_ACTIVITY_CLEAR_TASK.
            launchIntentForPackage.addFlags(67108864);
            launchIntentForPackage.addFlags(32768);
            ctx.startActivity(launchIntentForPackage);
        }
    }

    /** The acknowledge result of a purchase (BillingManager): restarts the app on success. */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        relaunchApp(billingResult);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader loader = (NativeAdLoader) this.owner;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        // Paid events go to a NativeAdCallback built on the same loader.
        nativeAd.setOnPaidEventListener(new NativeAdCallback(loader));
        loader.templateView.setNativeAd(nativeAd);
        View view = loader.adContainer;
        Intrinsics.checkNotNull(view);
        // The container, ad layout and template are shown and the loading view is hidden. These
        // views must be set on the loader, or the null checks throw.
        view.setVisibility(0);
        View view2 = loader.adLayout;
        Intrinsics.checkNotNull(view2);
        view2.setVisibility(0);
        View view3 = loader.loadingView;
        Intrinsics.checkNotNull(view3);
        view3.setVisibility(8);
        loader.templateView.setVisibility(0);
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        PermissionsActivity permissionsActivity = (PermissionsActivity) this.owner;
        ActivityResult result = (ActivityResult) obj;
        PermissionsActivity.Companion companion = PermissionsActivity.Companion;
        Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
        Intent intent;
        // Only RESULT_OK (-1) with a data intent continues. Cancelled pickers and results without
        // data are ignored.
        if (result.getResultCode() != -1 || (intent = result.getData()) == null) {
            return;
        }
        // Keeps read and write access to the picked folder across restarts
        ContentResolver contentResolver = permissionsActivity.getContentResolver();
        Uri data2 = intent.getData();
        // A result intent that carries no URI throws here.
        Intrinsics.checkNotNull(data2);
        contentResolver.takePersistableUriPermission(data2, 3);
    }
}
