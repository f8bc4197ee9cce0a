/*
 * Keeps the tab strip and status line of DeletedContainerActivity in step with its ViewPager. When
 * page 0 or 1 is selected, it resets the tabs, selects the matching tab and its indicator view,
 * logs an analytics event and rewrites the status text. Every selection of any page also adds one
 * to the shared static RecoverAppController.launchCount. The activity's binding must be assigned
 * before any page is selected, because each read of it throws while it is still null.
 */
package com.app.recover.activities;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.views.DeletedContainerBinding;
import app.util.IapDialogUtils;

public final class DeletedContainerPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Held so each callback can reach the activity's binding and tab helpers; it is also passed as
     * the context for analytics logging.
     */
    public final DeletedContainerActivity activity;

    public DeletedContainerPageListener(DeletedContainerActivity deletedContainerActivity) {
        this.activity = deletedContainerActivity;
    }

    /**
     * Scroll state and scroll progress are ignored; only the settled selection drives any change.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int i) {
        // Only indices 0 (the chat tab) and 1 (the media tab) change the UI; any other index
        // reaches the counter increment alone.
        if (i == 0) {
            DeletedContainerActivity deletedContainerActivity2 = this.activity;
            DeletedContainerActivity.Companion companion = DeletedContainerActivity.Companion;
            // resetTabSelection runs before selectTab, so the chosen tab is applied last.
            deletedContainerActivity2.resetTabSelection();
            DeletedContainerActivity deletedContainerActivity3 = this.activity;
            DeletedContainerBinding containerBinding = deletedContainerActivity3.binding;
            if (containerBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            TextView textView = containerBinding.chatTab;
            View view = containerBinding.viewMessages;
            deletedContainerActivity3.selectTab(textView, view);
            IapDialogUtils.logAnalyticsEvent(this.activity, "User Chat");
            DeletedContainerBinding containerBinding2 = this.activity.binding;
            if (containerBinding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            containerBinding2.statusText.setText("Chats recovered with Recovery App");
        } else if (i == 1) {
            DeletedContainerActivity deletedContainerActivity4 = this.activity;
            DeletedContainerActivity.Companion companion2 = DeletedContainerActivity.Companion;

            deletedContainerActivity4.resetTabSelection();

            DeletedContainerActivity deletedContainerActivity5 = this.activity;
            DeletedContainerBinding containerBinding3 = deletedContainerActivity5.binding;
            if (containerBinding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView2 = containerBinding3.mediaTab;
            View view2 = containerBinding3.viewMedia;
            deletedContainerActivity5.selectTab(textView2, view2);

            IapDialogUtils.logAnalyticsEvent(this.activity, "Media ");
            DeletedContainerBinding containerBinding4 = this.activity.binding;
            if (containerBinding4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            containerBinding4.statusText.setText("Media recovered with Recovery App");
        }
        // Runs after either branch and for any other index, so swiping from page 0 to 1 and back
        // adds 2.
        RecoverAppController.launchCount++;
    }
}
