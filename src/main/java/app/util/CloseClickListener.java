/*
 * Dismisses the dialog before running next, so the continuing step starts with the dialog already
 * closed. Each constructor fills one of source and next and leaves the other null. onClick reads
 * only next, so a listener made with a source only closes the dialog. An exception thrown by next
 * is printed, and the click ends normally.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

/**
 * Close icon of an offer dialog: dismisses the dialog and, where the dialog interrupts a flow
 * (PremiumActivity's lifetime offer), runs the step that continues it. The upsell dialog of
 * IapDialogUtils passes its source instead and only closes.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Context ctx;
    public final String source;
    public final Dialog dialog;
    public final Callable next;

    public CloseClickListener(Context ctx, Dialog dialog, Callable next) {
        this.ctx = ctx;
        this.source = null;
        this.dialog = dialog;
        this.next = next;
    }

    public CloseClickListener(Context ctx, String source, Dialog dialog) {
        this.ctx = ctx;
        this.source = source;
        this.dialog = dialog;
        this.next = null;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (next != null) {
            try {
                next.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
