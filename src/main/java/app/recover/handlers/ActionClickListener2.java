/*
 * Routes a click to one of six actions on the screen object it was built with: kind picks the
 * branch when onClick runs, and target is cast to the class that branch needs. Kinds 0 to 4 go to
 * the deleted-items container, media display, permissions, premium and status-saver screens. Every
 * other value, negative ones included, falls to the default branch, which selects the voice page
 * of a ParentFragment. A kind paired with the wrong target type compiles but throws
 * ClassCastException on click, and a null target throws NullPointerException from the not-null
 * check.
 */
package app.recover.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import app.ads.views.CalendarStyle;
import app.ads.views.DeletedContainerBinding;
import views.DeletedLayoutBinding;
import app.deleted.fragments.ParentFragment;
import app.util.IapDialogUtils;
import com.app.recover.activities.CustomerSupportActivity;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.DisplayMediaActivity;
import com.app.recover.activities.PermissionsActivity;
import com.app.recover.activities.PremiumActivity;
import com.app.recover.activities.StatusSaverActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.File;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. It is fixed at construction, so one listener instance
     * always performs the same action.
     */
    public final int kind;
    /**
     * The screen the action runs against; its runtime class must match the branch chosen by kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                StatusSaverActivity.Companion statusCompanion = StatusSaverActivity.Companion;
                StatusSaverActivity statusActivity = (StatusSaverActivity) this.target;
                Intrinsics.checkNotNullParameter(statusActivity, "this$0");
                // A click here acts like the system back button on the status-saver screen.
                statusActivity.onBackPressed();
                return;
            case 3:
                int premiumCompanion = PremiumActivity.Companion;
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                IapDialogUtils.logAnalyticsEvent(premiumActivity, "EX_splash_premium_screen_close");
                // The close event is logged before showIapScreen runs, so it is recorded even if
                // that call then throws.
                premiumActivity.showIapScreen();
                return;
            case 2:
                PermissionsActivity.Companion permissionsCompanion = PermissionsActivity.Companion;
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                Intent intent = new Intent(permissionsActivity, CustomerSupportActivity.class);
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a support screen already at the
                // top of the task is reused rather than stacked again.
                intent.setFlags(536870912);
                permissionsActivity.startActivity(intent);
                return;
            case 1:
                int mediaCompanion = DisplayMediaActivity.Companion;
                DisplayMediaActivity mediaActivity = (DisplayMediaActivity) this.target;
                Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
                // backPressHandled is set before sharing and this listener never clears it, so
                // only the first click on this activity opens the chooser; later clicks reach the
                // bare return.
                if (!mediaActivity.backPressHandled) {
                    mediaActivity.backPressHandled = true;
                    // FileProvider throws IllegalArgumentException if completePath lies outside
                    // the paths configured for this authority.
                    Uri uriForFile = FileProvider.getUriForFile(mediaActivity, "com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.provider", new File(mediaActivity.completePath));
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType(DisplayMediaActivity.mimeTypeOf(mediaActivity.completePath));
                    shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the app picked in the
                    // chooser read the content URI without holding storage permission itself.
                    shareIntent.addFlags(1);
                    Intent chooser = Intent.createChooser(shareIntent, "Share from!");
                    mediaActivity.startActivity(chooser);
                    return;
                }
                return;
            case 0:
                DeletedContainerActivity.Companion containerCompanion = DeletedContainerActivity.Companion;
                DeletedContainerActivity containerActivity = (DeletedContainerActivity) this.target;
                Intrinsics.checkNotNullParameter(containerActivity, "this$0");
                // Clearing every tab first leaves only the media tab highlighted once selectTab
                // runs.
                containerActivity.resetTabSelection();
                DeletedContainerBinding containerBinding = containerActivity.binding;
                // An unset binding throws UninitializedPropertyAccessException here instead of
                // letting a null reach the tab code.
                if (containerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView mediaTab = containerBinding.textMedia;
                View mediaIndicator = containerBinding.viewMedia;
                Intrinsics.checkNotNullExpressionValue(mediaIndicator, "binding.viewMedia");
                containerActivity.selectTab(mediaTab, mediaIndicator);
                DeletedContainerBinding pagerBinding = containerActivity.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Page 1 is the media page; the messages branch of TabClickListener moves the same
                // pager to page 0.
                pagerBinding.viewPager.setCurrentItem(1);
                IapDialogUtils.logAnalyticsEvent(containerActivity, "Media ");
                return;
            default:
                int fragmentCompanion = ParentFragment.Companion;
                ParentFragment fragment = (ParentFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment's tab listeners each reset the icons and then pick one page: video
                // 1 in TabClickListener, voice 2 here, documents 3 in PremiumClickListener.
                fragment.resetTabIcons();
                CalendarStyle fragmentBinding = fragment.binding;
                // binding is re-read and checked before each use, and a null binding throws
                // NullPointerException at the first check.
                Intrinsics.checkNotNull(fragmentBinding);
                ((ViewPager) fragmentBinding.dividerPaint).setCurrentItem(2);
                fragmentBinding = fragment.binding;
                Intrinsics.checkNotNull(fragmentBinding);
                ((DeletedLayoutBinding) fragmentBinding.yearTodayStyle).voiceIcon.setImageResource(R.drawable.ic_voice_selected);
                fragmentBinding = fragment.binding;
                Intrinsics.checkNotNull(fragmentBinding);
                ((DeletedLayoutBinding) fragmentBinding.yearTodayStyle).voiceText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
        }
    }

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** PermissionsActivity's "txtHere" link: the customer-support branch. */
    public ActionClickListener2(com.app.recover.activities.PermissionsActivity activity) {
        this(activity, 2);
    }
}
