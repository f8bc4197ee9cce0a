// Stand-in for the UMP consent SDK's com.google.android.ump.ConsentRequestParameters (user-messaging-platform is not served here).
package com.google.android.ump;

/** Parameters of a consent-information update. */
public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * The parameters carry no settings, unlike the SDK's.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
