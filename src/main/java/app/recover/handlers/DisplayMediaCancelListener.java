/*
 * Handles the no button of the delete-confirmation dialog: it only clears isDialogShowing, which
 * lets the delete click open the dialog again and leaves the file alone.
 */
package app.recover.handlers;

import android.content.DialogInterface;

import com.app.recover.activities.DisplayMediaActivity;

public final class DisplayMediaCancelListener implements DialogInterface.OnClickListener {
    public final DisplayMediaActivity activity;

    public DisplayMediaCancelListener(DisplayMediaActivity displayMediaActivity) {
        this.activity = displayMediaActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.isDialogShowing = false;
    }
}
