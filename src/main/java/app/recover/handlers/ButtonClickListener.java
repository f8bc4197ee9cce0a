/*
 * Handles taps for several screens, picking the action by the integer passed with the target
 * object. The actions are opening the support screen, applying the stored language, starting the
 * recovered-media flow from the main screen, closing the permission animation, and sharing a saved
 * file. The target's class must match the branch, and any value other than 0 to 3 is treated as
 * the share action on the save screen. Several branches use a boolean on the target as a one-shot
 * guard that this class never clears.
 */
package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import base.BaseActivity;
import com.app.recover.activities.CustomerSupportActivity;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.LanguageSelectionActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.PermissionAnimationActivity;
import com.app.recover.activities.PermissionsActivity;
import com.app.recover.activities.RecoverAppController;
import com.app.recover.activities.SaveMediaActivity;
import app.recover.observer.StatusSaverPaths;
import app.recover.media.MediaSaver;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;

import java.io.File;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch. Any value other than 0 to 3 goes to the default share branch.
     */
    public final int clickType;
    public final Object target;

    public ButtonClickListener(Object activity, int i) {
        this.clickType = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.clickType) {
            case 0:
                final DeletedContainerActivity containerActivity = (DeletedContainerActivity) this.target;
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                Intrinsics.checkNotNullParameter(containerActivity, "this$0");
                RecoverAppController.Companion controllerCompanion = RecoverAppController.Companion;
                // This static counter rises on every tap of this button, before the support screen
                // opens.
                RecoverAppController.launchCount++;
                Intent intent = new Intent(containerActivity, CustomerSupportActivity.class);
                // 536870912 is FLAG_ACTIVITY_SINGLE_TOP. If the support screen is already on top,
                // it is reused rather than stacked again.
                intent.setFlags(536870912);
                containerActivity.startActivity(intent);
                return;
            case 1:
                LanguageSelectionActivity languageActivity = (LanguageSelectionActivity) this.target;
                i = LanguageSelectionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                // One-shot guard: only the first tap applies the stored language, and this
                // listener never resets the flag.
                if (!languageActivity.isResumed) {
                    languageActivity.isResumed = true;
                    PreferenceStore preferenceStore = languageActivity.pref;
                    if (preferenceStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                        throw null;
                    }
                    String selectedLanguage = preferenceStore.getSelectedLanguage();
                    languageActivity.applyLanguage(selectedLanguage);
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                i = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                RecoverAppController.Companion controllerCompanion2 = RecoverAppController.Companion;
                // The counter is incremented even when the tap then stops at a permission request.
                RecoverAppController.launchCount++;
                PermissionsActivity.Companion permissionsCompanion = PermissionsActivity.Companion;
                String[] strArr = PermissionsActivity.requiredPermissions;
                // Order matters: runtime permissions come first, then on newer releases the folder
                // grant, then the one-shot guard. Each unmet check returns early without setting
                // menuItemHandled, so the next tap checks again.
                if (!mainActivity.hasAllPermissions(mainActivity, Arrays.copyOf(strArr, strArr.length))) {
                    // The grant result goes to the activity's onRequestPermissionsResult under
                    // this request code.
                    ActivityCompat.requestPermissions(mainActivity, strArr, MainActivity.PERMISSION_REQUEST_CODE);
                    return;
                }
                // Above Android 10 the WhatsApp media folder needs a granted tree permission first
                if (Build.VERSION.SDK_INT > 29) {
                    MediaSaver.Companion storageCompanion = MediaSaver.Companion;
                    StatusSaverPaths.Companion pathsCompanion = StatusSaverPaths.Companion;
                    if (!storageCompanion.hasUriPermission(mainActivity, StatusSaverPaths.mediaTreeUri)) {
                        mainActivity.openStorageTreePicker(mainActivity);
                        return;
                    }
                }
                if (mainActivity.menuItemHandled) {
                    return;
                }
                mainActivity.menuItemHandled = true;
                IapDialogUtils.logAnalyticsEvent(mainActivity, "Main_wa_messages_media");
                PreferenceStore preferenceStore2 = mainActivity.prefs;
                if (preferenceStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                // The same type string goes to preferences here and to the type extra below.
                preferenceStore2.setWhatsAppType("WhatsApp");
                StatusSaverPaths.Companion pathsCompanion2 = StatusSaverPaths.Companion;
                StatusSaverPaths.enabled = true;
                Intent intent2 = new Intent(mainActivity, DeletedContainerActivity.class);
                intent2.putExtra("IS_NOTIFICATION", false);
                intent2.putExtra("WHATSAPP_TYPE", "WhatsApp");
                intent2.setFlags(536870912);
                // Starts the screen through startIntentWithAds rather than startActivity, with
                // IS_NOTIFICATION set to false.
                mainActivity.startIntentWithAds(intent2, "00", true);
                return;
            case 3:
                PermissionAnimationActivity animationActivity = (PermissionAnimationActivity) this.target;
                i = PermissionAnimationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(animationActivity, "this$0");
                animationActivity.finish();
                return;
            default:
                SaveMediaActivity saveMediaActivity = (SaveMediaActivity) this.target;
                i = SaveMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(saveMediaActivity, "this$0");
                // Guard set on the first share tap. This branch never clears it, so later taps
                // return here.
                if (saveMediaActivity.resumed) {
                    return;
                }
                saveMediaActivity.resumed = true;
                String completePath = saveMediaActivity.completePath;
                if (completePath == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completePath");
                    throw null;
                }
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                // A document URI (a status under the storage tree) is shared as it is.
                Uri uriForFile = completePath.startsWith("content://") ? Uri.parse(completePath) : FileProvider.getUriForFile(saveMediaActivity, "com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.provider", new File(completePath));
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("video/*");
                intent3.putExtra("android.intent.extra.STREAM", uriForFile);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI for this share.
                intent3.addFlags(1);
                saveMediaActivity.startActivity(Intent.createChooser(intent3, "Share from!"));
                return;
        }
    }
}
