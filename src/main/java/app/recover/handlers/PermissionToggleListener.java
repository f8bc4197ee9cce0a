/*
 * Forwards every change of a storage switch, on or off, to
 * PermissionsActivity.onStorageAccessResult, passing the activity as both receiver and first
 * argument.
 */
package app.recover.handlers;

import android.widget.CompoundButton;

import com.app.recover.activities.PermissionsActivity;

public final class PermissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public PermissionToggleListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onStorageAccessResult(activity, isChecked);
    }
}
