/*
 * Receives the dismissal of a consent form. A dismissal that carries a FormError logs one line
 * under the activity's TAG; a dismissal without an error does nothing.
 */
package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * This only logs the click. A null item logs nothing, and nothing is navigated.
 */
public final class PrivacyOptionsFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public PrivacyOptionsFormListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError item) {
        if (item != null) {
            // The logged text is fixed and leaves out the error's own message.
            Log.e(this.activity.TAG, "nav Item Clicked: ");
        }
    }
}
