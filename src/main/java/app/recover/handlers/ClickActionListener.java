/*
 * Runs one click action per screen: the mode passed to the constructor picks the branch in
 * onClick, and target is cast to the type that branch needs. Modes 0 and 3 close their activity,
 * mode 1 applies the stored language once, and any other mode resets the parent fragment's tabs
 * and selects the images tab. Mode 2 passes through a chain of checks: runtime permissions, then
 * on API levels above 29 a granted storage tree, then a busy flag. Only then does it switch shared
 * state to the business variant and start the container activity.
 */
package app.recover.handlers;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.viewpager.widget.ViewPager;

import app.ads.views.CalendarStyle;
import views.DeletedLayoutBinding;
import app.recover.media.MediaSaver;
import app.deleted.fragments.ParentFragment;
import app.recover.observer.StatusSaverPaths;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.LanguageSelectionActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.PermissionsActivity;
import com.app.recover.activities.RecoverAppController;
import com.app.recover.activities.ShowClickedActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens; {@code mode} selects the action
 * and the type of {@code target}.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 each have their own case; any other value, negatives included, falls to the
     * fragment branch.
     */
    public final int mode;
    /**
     * Cast in onClick, not in the constructor, so a target of the wrong type for its mode only
     * fails with ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DeletedContainerActivity activity0 = (DeletedContainerActivity) this.target;
                DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity0, "this$0");
                activity0.onBackPressed();
                break;
            case 1:
                LanguageSelectionActivity activity1 = (LanguageSelectionActivity) this.target;
                int defaultCode = LanguageSelectionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                // isResumed acts as a one-shot guard: the first click sets it and applies the
                // stored language, and while it stays true later clicks do nothing.
                if (!activity1.isResumed) {
                    activity1.isResumed = true;
                    PreferenceStore preferenceStore = activity1.pref;
                    if (preferenceStore != null) {
                        activity1.applyLanguage(preferenceStore.getSelectedLanguage());
                    } else {
                        // pref is a late-set field; if it was never assigned this call always
                        // throws, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                        throw null;
                    }
                }
                break;
            case 2:
                MainActivity activity = (MainActivity) this.target;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Incremented before any check, so clicks that only request permissions or hit the
                // busy flag still raise launchCount.
                RecoverAppController.launchCount++;
                PermissionsActivity.Companion companion2 = PermissionsActivity.companion;
                String[] permissions = PermissionsActivity.requiredPermissions;

                // If any required permission is missing, the click only requests them and goes no
                // further; the user must click again after granting.
                if (!activity.hasAllPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
                    ActivityCompat.requestPermissions(activity, permissions, MainActivity.PERMISSION_REQUEST_CODE);
                } else if (Build.VERSION.SDK_INT <= 29 || MediaSaver.instance.hasTreePermission(activity, StatusSaverPaths.mediaTreeUri)) {
                    // navigationBusy blocks a double tap: it is set before the intent starts, so a
                    // second click meanwhile is ignored.
                    if (!activity.navigationBusy) {
                        activity.navigationBusy = true;
                        // SaveMediaClickListener reads this flag to choose the target folder, so
                        // clearing it here sends later legacy saves to the business folder.
                        StatusSaverPaths.enabled = false;
                        PreferenceStore preferenceStore2 = activity.pref;
                        if (preferenceStore2 != null) {
                            // The type is both stored in preferences and sent as an intent extra,
                            // so the container activity can read it either way.
                            preferenceStore2.setWhatsAppType("WhatsAppBusiness");
                            IapDialogUtils.logAnalyticsEvent(activity, "Main_business_messages_media");
                            Intent intent = new Intent(activity, DeletedContainerActivity.class);
                            intent.putExtra("IS_NOTIFICATION", false);
                            intent.putExtra("WHATSAPP_TYPE", "WhatsAppBusiness");
                            intent.setFlags(536870912);
                            activity.startIntentWithAds(intent, "01", true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pref");
                            throw null;
                        }
                    }
                } else {
                    activity.openStorageTreePicker(activity);
                }
                break;
            case 3:
                ShowClickedActivity activity2 = (ShowClickedActivity) this.target;
                int defaultValue = ShowClickedActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.onBackPressed();
                break;
            default:
                // Reached for every mode outside 0 to 3, so target must then be a ParentFragment.
                ParentFragment fragment = (ParentFragment) this.target;
                int startPage = ParentFragment.START_PAGE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Icons are reset first so that the selected images icon set below is not
                // overwritten.
                fragment.resetTabIcons();
                CalendarStyle calendarStyle = fragment.binding;
                // Each access rechecks binding; if it is null the click throws
                // NullPointerException here before touching any view.
                Intrinsics.checkNotNull(calendarStyle);
                ((ViewPager) calendarStyle.dividerPaint).setCurrentItem(0);
                CalendarStyle calendarStyle2 = fragment.binding;
                Intrinsics.checkNotNull(calendarStyle2);
                ((DeletedLayoutBinding) calendarStyle2.yearTodayStyle).imagesIcon.setImageResource(R.drawable.ic_images_selected);
                CalendarStyle calendarStyle3 = fragment.binding;
                Intrinsics.checkNotNull(calendarStyle3);
                ((DeletedLayoutBinding) calendarStyle3.yearTodayStyle).imagesText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                break;
        }
    }
}
