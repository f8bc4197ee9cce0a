// Stand-in for the UMP consent SDK's com.google.android.ump.UserMessagingPlatform (user-messaging-platform is not served here).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent entry point. Consent is not required here: an update succeeds with NOT_REQUIRED (after
 * which ads may be requested), and the form flow ends at once with no error. Callbacks arrive on the
 * main thread, as the SDK delivers them.
 */
public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new NotRequiredConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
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

    /** The process-wide consent state: UNKNOWN until an update, then NOT_REQUIRED. */
    private static final class NotRequiredConsentInformation implements ConsentInformation {
        private volatile int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener successListener,
                                             OnConsentInfoUpdateFailureListener failureListener) {
            post(new Runnable() {
                @Override
                public void run() {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                    successListener.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }
    }
}
