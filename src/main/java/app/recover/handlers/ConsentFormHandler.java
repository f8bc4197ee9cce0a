package app.recover.handlers;

import com.app.recover.activities.LoadingActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

/**
 * The two fields hold different types for each interface. g() expects a LoadingActivity and an
 * m9.c_2, and h() expects an ab.y_2 and a String.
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
        // If o().a() is true, no form is loaded and the listener is called directly with null.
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
