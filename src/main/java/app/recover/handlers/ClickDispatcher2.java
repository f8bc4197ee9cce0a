/*
 * Handles four unrelated clicks chosen by kind: confirming a media delete, closing the splash
 * premium screen, switching a parent fragment's pager to its audio tab, and toggling password
 * visibility in an EditText. Case 0 works with DeleteMediaListener and DisplayMediaCancelListener:
 * it sets isDialogShowing, and both dialog buttons clear it, so repeated taps cannot stack
 * confirmation dialogs.
 */
package app.recover.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.views.TabItemView;
import app.deleted.fragments.ParentFragment;
import com.app.recover.activities.DisplayMediaActivity;
import com.app.recover.activities.PremiumActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

/**
 * kind picks the branch and the type target is cast to: 0 DisplayMediaActivity, 1 PremiumActivity,
 * 2 ParentFragment, anything else an EditText (password show/hide).
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DisplayMediaActivity activity = (DisplayMediaActivity) this.target;
                // setCancelable(false) below means the dialog can only be closed through its yes
                // or no button, and both of those listeners reset isDialogShowing.
                if (!activity.isDialogShowing) {
                    activity.isDialogShowing = true;
                    new AlertDialog.Builder(activity)
                            .setTitle("Delete Media")
                            .setMessage("Are you sure you want to delete?")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DeleteMediaListener(activity))
                            .setNegativeButton(android.R.string.no, new DisplayMediaCancelListener(activity))
                            .setIcon(android.R.drawable.ic_delete)
                            .show();
                }
                return;
            }
            case 1: {
                PremiumActivity activity = (PremiumActivity) this.target;
                app.util.IapDialogUtils.logEvent(activity, "EX_splash_premium_screen_close");
                activity.closeScreen();
                return;
            }
            case 2: {
                ParentFragment fragment = (ParentFragment) this.target;
                // resetTabs runs first, so the audio tab's icon and title set after it are the
                // last changes applied.
                fragment.resetTabs();
                ((ViewPager) fragment.binding.viewPager).setCurrentItem(4);
                ((TabItemView) fragment.binding.audioTab).icon.setImageResource(R.drawable.ic_audio_selected);
                ((TabItemView) fragment.binding.audioTab).title
                        .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
            }
            default: {
                // Toggles the password field between hidden and visible, keeping the cursor position
                EditText editText = (EditText) this.target;
                if (editText != null) {
                    // The cursor end is read before the transformation swap and put back
                    // afterwards. getSelectionEnd gives -1 when there is no selection, and that
                    // case skips the restore.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = editText;
                    // A masked field becomes plain text. A field with no transformation, or with
                    // any other kind, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    editText.refreshDrawableState();
                }
                return;
            }
        }
    }
}
