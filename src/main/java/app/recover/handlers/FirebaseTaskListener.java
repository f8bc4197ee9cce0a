package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.LoadingActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * The consent-info update failed: the error is logged and the ads start anyway. target must be
 * the LoadingActivity, or the cast throws ClassCastException.
 */
public final class FirebaseTaskListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object target;

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        LoadingActivity activity = (LoadingActivity) this.target;

        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String tag = activity.TAG;
        String message = String.format("%s: %s", error.getErrorCode(), error.getMessage());
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        Log.w(tag, message);
        // Ads still initialise after the consent error is logged, so a consent failure does not
        // stop ads from starting.
        activity.initializeMobileAdsSdk();
    }

    public FirebaseTaskListener(Object target) {
        this.target = target;
    }

}
