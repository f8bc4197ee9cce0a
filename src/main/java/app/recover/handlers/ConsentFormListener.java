/*
 * Runs when the consent form is closed. It logs any form error as code and message under the
 * loading screen's tag, then starts the mobile ads SDK through the loading activity whether or not
 * an error occurred.
 */
package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.LoadingActivity;

import java.util.Arrays;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final LoadingActivity activity;
    public final ConsentInformation consentInformation;

    public ConsentFormListener(LoadingActivity loadingActivity, ConsentInformation consentInformation) {
        this.activity = loadingActivity;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        int i;
        i = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.consentInformation, "$consentInformation");
        // error is null after a normal dismissal, so the warning is written only when the form
        // reports a failure.
        if (error != null) {
            String tag = this.activity.TAG;
            Object[] args = {Integer.valueOf(error.getErrorCode()), error.getMessage()};
            String format = String.format("%s: %s", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Log.w(tag, format);
        }
        this.consentInformation.canRequestAds();
        this.activity.initializeMobileAdsSdk();
    }
}
