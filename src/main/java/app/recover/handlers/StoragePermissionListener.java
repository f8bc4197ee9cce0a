/*
 * Handles the storage-permission switch on PermissionsActivity. Switching it on while any required
 * permission is missing starts the system permission request; in every other case the activity's
 * switch refresh runs one second later on the main thread.
 */
package app.recover.handlers;

import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.app.recover.activities.PermissionsActivity;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public StoragePermissionListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PermissionsActivity permissionsActivity = activity;
        PermissionsActivity.Companion companion = PermissionsActivity.companion;
        Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
        if (isChecked) {
            String[] permissions = PermissionsActivity.requiredPermissions;
            // Arrays.copyOf hands the check its own copy of the shared requiredPermissions array.
            if (!permissionsActivity.hasAllPermissions(permissionsActivity, Arrays.copyOf(permissions, permissions.length))) {
                ActivityCompat.requestPermissions(permissionsActivity, permissions, 10);
                return;
            }
        }
        // Reached when the switch is turned off or when every required permission is already
        // granted.
        new Handler(Looper.getMainLooper()).postDelayed(permissionsActivity::refreshStorageSwitch, 1000L);
    }
}
