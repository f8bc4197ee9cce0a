// Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common is not served here).
package com.google.firebase;

import android.content.Context;

/** The default Firebase app: made by initializeApp, read by getInstance. It connects to nothing. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /** Makes the default app once; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            // The app is always made here, while the real call reads options from resources and
            // returns null without them.
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }
}
