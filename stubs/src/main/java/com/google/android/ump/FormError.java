// Stand-in for the UMP consent SDK's com.google.android.ump.FormError (user-messaging-platform is not served here).
package com.google.android.ump;

/** A consent-form error: code and message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
