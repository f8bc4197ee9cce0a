// Stand-in for the UMP consent SDK's com.google.android.ump.ConsentForm (user-messaging-platform is not served here).
package com.google.android.ump;

/** A consent form. Consent is never required here, so no form is ever shown. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
