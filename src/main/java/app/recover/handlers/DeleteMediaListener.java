/*
 * Handles the yes button of the delete-confirmation dialog. It clears the activity's dialog flag,
 * deletes the file at completePath, and only if that works shows a toast, raises two refresh flags
 * and closes the screen.
 */
package app.recover.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.recover.activities.DisplayMediaActivity;
import app.deleted.fragments.GalleryFragment;

import java.io.File;

public final class DeleteMediaListener implements DialogInterface.OnClickListener {
    public final DisplayMediaActivity activity;

    public DeleteMediaListener(DisplayMediaActivity displayMediaActivity) {
        this.activity = displayMediaActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DisplayMediaActivity activity = this.activity;
        // The flag is cleared before any file work, so it is reset even when the deletion fails or
        // throws.
        activity.isDialogShowing = false;
        File file = new File(activity.completePath);
        try {
            // When the file is missing or delete returns false, nothing is shown and the activity
            // stays open.
            if (file.exists() && file.delete()) {
                Toast.makeText(activity, "Media Deleted Successfully!", Toast.LENGTH_LONG).show();
                // Both static pendingRefresh flags are set, so screens that read them can tell the
                // media list changed.
                GalleryFragment.pendingRefresh = true;
                app.deleted.fragments.RefreshNotifier.pendingRefresh = true;
                activity.finish();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
