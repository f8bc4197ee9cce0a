// Stand-in for the UMP consent SDK's com.google.android.ump.UserMessagingPlatform (user-messaging-platform is not served here).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent entry point. Consent is not required here: an update succeeds with NOT_REQUIRED (after
 * which ads may be requested), and the form flow ends at once with no error. Callbacks arrive on the
 * main thread, as the SDK delivers them.
 */
public class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new NotRequiredConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // No form is ever shown, while the SDK loads and shows one when consent is
                // REQUIRED.
                listener.onConsentFormDismissed(null);
            }
        });
    }

    /** No privacy options are required here, so no form is shown and the listener hears no error. */
    public static void showPrivacyOptionsForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The consent state, kept in the app's SharedPreferences as the SDK keeps it across sessions:
     * UNKNOWN until an update succeeds, then NOT_REQUIRED.
     */
    private static final class NotRequiredConsentInformation implements ConsentInformation {
        private static final String PREFS = "UserMessagingPlatform";
        private static final String KEY_STATUS = "consent_status";

        private final SharedPreferences prefs;

        NotRequiredConsentInformation(Context context) {
            this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener successListener,
                                             OnConsentInfoUpdateFailureListener failureListener) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The status is always NOT_REQUIRED and no request is made, while the SDK asks
                    // its server, may report REQUIRED, and calls the failure listener on error,
                    // which never happens here.
                    prefs.edit().putInt(KEY_STATUS, ConsentStatus.NOT_REQUIRED).apply();
                    successListener.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
    }
}
