package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.recover.activities.StatusSaverActivity;

/**
 * Activity-result callback registered by StatusSaverActivity (kind 3): the folder picker opened
 * from btnPermission. A picked tree keeps its read and write grant, and the statuses reload.
 */
public final class ActionResultCallback6 implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActionResultCallback6(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        StatusSaverActivity activity = (StatusSaverActivity) this.target;
        Intent data = result.getData();
        // Only RESULT_OK with a picked folder goes on.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri tree = data.getData();
        // 3 is the read (1) and write (2) grant flags together.
        activity.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.onFolderAccessGranted();
    }
}
