/*
 * Responds to the notification-access switch on PermissionsActivity. Turning it on sets a
 * pending-dialog flag, logs an analytics event, opens the system notification-listener settings
 * for TechNotificationListener and then shows PermissionAnimationActivity; turning it off does
 * nothing.
 */
package app.recover.handlers;

import android.widget.CompoundButton;

import android.content.Intent;

import com.app.recover.activities.PermissionAnimationActivity;
import com.app.recover.activities.PermissionsActivity;

import app.util.IapDialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsActivity activity;

    public NotificationPermissionListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PermissionsActivity permissionsActivity = activity;
        PermissionsActivity.Companion companion = PermissionsActivity.companion;
        Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
        if (isChecked) {
            // The flag is set before either activity starts, so it is already true when
            // PermissionsActivity is paused and later resumes.
            permissionsActivity.pendingNotificationAccessDialog = true;
            IapDialogUtils.logAnalyticsEvent(permissionsActivity, "Notification_Permission_Allowed");
            String packageName = permissionsActivity.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
            permissionsActivity.startActivity(permissionsActivity.notificationListenerSettingsIntent(packageName, TechNotificationListener.class));
            // The hint shows over the settings screen just opened.
            permissionsActivity.startActivity(new Intent(permissionsActivity, PermissionAnimationActivity.class));
        }
    }
}
