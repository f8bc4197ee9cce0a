/*
 * Handles the close button of a review dialog opened from MainActivity: it checks both captured
 * references are non-null, logs a Review_Popup_Cross analytics event and dismisses the dialog,
 * without starting a review flow or touching any stored review state.
 */
package app.recover.handlers;

import android.app.Dialog;
import android.view.View;

import com.app.recover.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.IapDialogUtils;

public final class ReviewCrossClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ReviewCrossClickListener(MainActivity object, Dialog dialog) {
        super();
        this.activity = object;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = activity;

        Dialog $dialog = dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");

        IapDialogUtils.logAnalyticsEvent(this$0, "Review_Popup_Cross");
        $dialog.dismiss();
    }
}
