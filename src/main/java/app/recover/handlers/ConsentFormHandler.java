package app.recover.handlers;

import com.app.recover.activities.LoadingActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

/**
 * consentInfo holds the LoadingActivity and form its ConsentInformation; the consent form is
 * loaded and shown unless ads can already be requested.
 */
public final class ConsentFormHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object consentInfo;
    public final Object form;

    @Override
    public final void onConsentInfoUpdateSuccess() {
        LoadingActivity activity = (LoadingActivity) this.consentInfo;
        ConsentInformation consentInformation = (ConsentInformation) this.form;

        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        ConsentFormListener consentFormListener = new ConsentFormListener(activity, consentInformation);
        // If canRequestAds() is true, no form is loaded and the listener is called directly with null.
        if (consentInformation.canRequestAds()) {
            consentFormListener.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentFormListener);
        }
    }

    public ConsentFormHandler(Object consentInfo, Object form) {
        this.consentInfo = consentInfo;
        this.form = form;
    }
}
