// Stand-in for the UMP consent SDK's com.google.android.ump.ConsentForm (user-messaging-platform is not served here).
package com.google.android.ump;

import android.app.Activity;

/** A consent form. Consent is never required here, so a shown form closes at once without error. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
