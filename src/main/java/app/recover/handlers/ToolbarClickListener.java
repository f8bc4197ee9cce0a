/*
 * Handles close and back-style clicks for five screens, chosen by kind. It closes the in-app
 * premium and subscription-offer screens with an analytics event, goes back from
 * RecoveredActivity, and leaves selection mode in DeletedChildFragment or MessagesFragment. Both
 * selection branches clear every item's selected flag before refreshing, so their lists redraw
 * with nothing selected.
 */
package app.recover.handlers;

import android.view.View;

import app.deleted.fragments.DeletedChildFragment;
import app.deleted.fragments.MessagesFragment;
import app.util.IapDialogUtils;
import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.RecoveredActivity;
import com.app.recover.activities.SubscriptionOfferActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                IAPInsideActivity activity = (IAPInsideActivity) this.target;
                IapDialogUtils.logEvent(activity, "EX_inside_premium_screen_close");
                activity.closeScreen();
                return;
            }
            // Goes back through the activity's own onBackPressed.
            case 1:
                ((RecoveredActivity) this.target).onBackPressed();
                return;
            case 2: {
                SubscriptionOfferActivity activity = (SubscriptionOfferActivity) this.target;
                IapDialogUtils.logEvent(activity, "SubscriptionOffer_life_time_cross");
                activity.closeScreen();
                return;
            }
            // The mode flag is turned off and every item deselected before updateSelectionUi and
            // refreshList run, so both see the cleared state.
            case 3: {
                DeletedChildFragment fragment = (DeletedChildFragment) this.target;
                try {
                    fragment.isSelectionMode = false;
                    for (int i = 0; i < fragment.arrList.size(); i++) {
                        fragment.arrList.get(i).selected = false;
                    }
                    fragment.updateSelectionUi();
                    fragment.refreshList();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Any kind other than 0 to 3 treats target as a MessagesFragment.
            default: {
                MessagesFragment fragment = (MessagesFragment) this.target;
                try {
                    fragment.isSelectionVisible = false;
                    fragment.allSelected = false;
                    for (int i = 0; i < fragment.chatArr.size(); i++) {
                        fragment.chatArr.get(i).selected = false;
                    }
                    fragment.recoveredChatsAdapter.notifyDataSetChanged();
                    fragment.binding.selectionBar.setVisibility(View.GONE);
                    // Leaving selection also resets the static ad state on
                    // DeletedContainerActivity, with adCounter going back to 0.
                    DeletedContainerActivity.adShowPending = false;
                    DeletedContainerActivity.adCounter = 0;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
