/*
 * Reacts to a switch on the permissions screen. When the switch is turned on and the activity's
 * manufacturer check passes, it opens that maker's auto-start settings screen and records in
 * preferences that this was done. Turning the switch off does nothing.
 */
package app.recover.handlers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.CompoundButton;

import com.app.recover.activities.PermissionsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.PreferenceStore;

public final class BrandPermissionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity the switch belongs to. It supplies the package manager, the preference store and
     * the context used to start the settings screen.
     */
    public final PermissionsActivity activity;

    public BrandPermissionListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PermissionsActivity permissionsActivity = this.activity;
        PermissionsActivity.Companion companion = PermissionsActivity.Companion;
        Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
        // Both conditions must hold: the activity's manufacturer check and the switch's new
        // checked state.
        if (permissionsActivity.isRestrictedManufacturer() && z) {
            String str = Build.MANUFACTURER;
            try {
                // Points the intent at the manufacturer's auto-start settings screen
                Intent intent = new Intent();
                // Names are matched ignoring case, so any capitalization of Build.MANUFACTURER
                // matches. If no name matches, the intent is left without a component.
                if (StringsKt.equals("xiaomi", str, true)) {
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if (StringsKt.equals("oppo", str, true)) {
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                } else if (StringsKt.equals("vivo", str, true)) {
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                } else if (StringsKt.equals("Letv", str, true)) {
                    intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                } else if (StringsKt.equals("Honor", str, true)) {
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                }
                // 65536 is MATCH_DEFAULT_ONLY. The query guards startActivity: if no matching
                // screen is installed, the list is empty, so nothing is stored and nothing is
                // started.
                List<ResolveInfo> queryIntentActivities = permissionsActivity.getPackageManager().queryIntentActivities(intent, 65536);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "packageManager.queryInte\u2026nager.MATCH_DEFAULT_ONLY)");
                if (queryIntentActivities.size() > 0) {
                    PreferenceStore preferenceStore = permissionsActivity.pref;
                    if (preferenceStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                        throw null;
                    }
                    // commit writes synchronously, so the flag is saved before the settings screen
                    // opens.
                    preferenceStore.editor.putBoolean("checkBrandPermission", true);
                    preferenceStore.editor.commit();
                    permissionsActivity.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception from building, querying or starting is printed and swallowed. The
                // switch is not reset.
                e.printStackTrace();
            }
        }
    }
}
