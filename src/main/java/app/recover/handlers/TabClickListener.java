/*
 * Routes a click to one of five actions chosen by kind, casting target to the screen that branch
 * needs. The branches are: 0 for the messages tab of the deleted-items container, 1 for the media
 * back press, 2 for opening the business status screen from MainActivity, 3 for closing the
 * premium screen, and any other value for the video page of a ParentFragment. Several branches sit
 * beside the ones in ActionClickListener2, which covers the neighbouring tabs on the same screens.
 * A kind given the wrong target type throws ClassCastException on click.
 */
package app.recover.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import app.ads.views.CalendarStyle;
import app.ads.views.DeletedContainerBinding;
import views.DeletedLayoutBinding;
import app.deleted.fragments.ParentFragment;
import app.recover.observer.StatusSaverPaths;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.DisplayMediaActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.PremiumActivity;
import com.app.recover.activities.RecoverAppController;
import com.app.recover.activities.StatusSaverActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. The default branch sits in the middle of the switch but still handles
     * only values other than 0 to 3.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // The static handler takes the activity directly, so no not-null check is made
                // here first.
                DisplayMediaActivity.handleBackPress((DisplayMediaActivity) this.target);
                return;
            default:
                int fragmentCompanion = ParentFragment.Companion;
                ParentFragment fragment = (ParentFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resetTabIcons();
                CalendarStyle remote = fragment.binding;
                Intrinsics.checkNotNull(remote);
                ((ViewPager) remote.dividerPaint).setCurrentItem(1);
                remote = fragment.binding;
                Intrinsics.checkNotNull(remote);
                ((DeletedLayoutBinding) remote.yearTodayStyle).videoIcon.setImageResource(R.drawable.ic_video_selected);
                remote = fragment.binding;
                Intrinsics.checkNotNull(remote);
                ((DeletedLayoutBinding) remote.yearTodayStyle).videoText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
            case 3:
                int premiumCompanion = PremiumActivity.Companion;
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                IapDialogUtils.logAnalyticsEvent(premiumActivity, "EX_splash_premium_screen_close");
                premiumActivity.showIapScreen();
                return;
            case 2:
                int mainCompanion = MainActivity.Companion;
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");

                // launchCount rises on every click, even when navigationBusy turns the rest of the
                // branch into a no-op.
                RecoverAppController.launchCount++;
                // navigationBusy is set before the activity starts, so quick repeated taps do
                // nothing, and this listener never clears it.
                if (!mainActivity.navigationBusy) {
                    mainActivity.navigationBusy = true;
                    StatusSaverPaths.StatusSaverFolders folders = StatusSaverPaths.folders;
                    StatusSaverPaths.enabled = false;
                    IapDialogUtils.logAnalyticsEvent(mainActivity, "Main_business_status_media");
                    PreferenceStore prefStore = mainActivity.prefs;
                    // An unset prefs throws UninitializedPropertyAccessException only after
                    // navigationBusy, StatusSaverPaths.enabled and the analytics event have
                    // already been changed.
                    if (prefStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pref");
                        throw null;
                    }
                    prefStore.setWhatsAppType("WhatsAppBusiness");
                    Intent intent = new Intent(mainActivity, StatusSaverActivity.class);
                    // Intent.FLAG_ACTIVITY_SINGLE_TOP again, so a status screen already on top is
                    // reused.
                    intent.setFlags(536870912);
                    mainActivity.startIntentWithAds(intent, "03", false);
                    return;
                }
                return;
            case 0:
                DeletedContainerActivity.Companion containerCompanion = DeletedContainerActivity.Companion;
                DeletedContainerActivity containerActivity = (DeletedContainerActivity) this.target;
                Intrinsics.checkNotNullParameter(containerActivity, "this$0");
                containerActivity.resetTabSelection();
                DeletedContainerBinding containerBinding = containerActivity.binding;
                if (containerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView messagesTab = containerBinding.textMessages;
                View messagesIndicator = containerBinding.viewMessages;
                Intrinsics.checkNotNullExpressionValue(messagesIndicator, "binding.viewMessages");
                containerActivity.selectTab(messagesTab, messagesIndicator);
                containerBinding = containerActivity.binding;
                if (containerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Page 0 is the messages page; the media branch in ActionClickListener2 moves the
                // same pager to page 1.
                containerBinding.viewPager.setCurrentItem(0);
                IapDialogUtils.logAnalyticsEvent(containerActivity, "User Chat ");
                return;
        }
    }

    public TabClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
