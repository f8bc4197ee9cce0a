/*
 * Handles the picker's answer: a cancelled pick, a missing intent or a missing URI ends here with
 * no change. For a picked tree it takes a persistable read and write grant through the content
 * resolver, which keeps access across restarts. It then calls onFolderAccessGranted on the
 * activity.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.recover.activities.StatusSaverActivity;

/**
 * Activity-result callback registered by StatusSaverActivity: the folder picker opened
 * from btnPermission. A picked tree keeps its read and write grant, and the statuses reload.
 */
public final class FolderPickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final StatusSaverActivity activity;

    public FolderPickerResultCallback(StatusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Only RESULT_OK with a picked folder goes on.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri tree = data.getData();
        activity.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.onFolderAccessGranted();
    }
}
