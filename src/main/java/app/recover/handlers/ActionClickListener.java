/*
 * Routes one click to one of several screens, choosing the action by the integer given at
 * construction and applying it to the object stored with it. Each case casts that object to the
 * class its branch expects, so the pair passed to the constructor must match. The branches build a
 * support email from the feedback form, move on from or close the disclaimer, premium and save
 * screens, and ask for confirmation before deleting the selection in two fragments. Any value
 * other than 0 to 4 falls into the last branch, which expects a messages fragment.
 */
package app.recover.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.recover.activities.CustomerSupportActivity;
import com.app.recover.activities.DisclaimerActivity;
import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.SaveMediaActivity;
import app.ads.views.ActivityCustomerSupportBinding;
import bindings.MessagesBinding;
import app.deleted.fragments.DeletedChildFragment;
import fragments.FragmentDialogListener;
import app.deleted.fragments.MessagesFragment;
import app.util.IapDialogUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the life of the listener.
     */
    public final int actionType;
    /**
     * Screen or fragment the branch acts on. Its runtime class must match what that branch casts
     * it to, or the cast throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2;
        switch (this.actionType) {
            case 0:
                CustomerSupportActivity supportActivity = (CustomerSupportActivity) this.target;
                i = CustomerSupportActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                ActivityCustomerSupportBinding activityCustomerSupportBinding = supportActivity.binding;
                if (activityCustomerSupportBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = activityCustomerSupportBinding.feedbackInput.getText();
                // Null text and text made only of whitespace both count as empty. A short toast is
                // shown and no email is built.
                if (text == null || StringsKt.isBlank(text)) {
                    Toast.makeText(supportActivity, "Text field should not be empty", 0).show();
                    return;
                }
                ActivityCustomerSupportBinding supportBinding = supportActivity.binding;
                if (supportBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The user's message followed by the device details
                String str = supportBinding.feedbackInput.getText().toString() + "\n\n\n\nDevice Info:\n"
                        + "\nBRAND: " + Build.BRAND + " "
                        + "\nOS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
                        + "\nOS API Level: " + Build.VERSION.SDK_INT
                        + "\nDevice: " + Build.DEVICE
                        + "\nModel: " + Build.MODEL + " ";
                // SENDTO with a bare mailto: URI limits the targets to apps that handle email. The
                // recipient, subject and body travel as extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Review by User");
                intent.putExtra("android.intent.extra.TEXT", str);
                // Wrapping the intent in a chooser makes the system show the app picker on each
                // tap instead of using a remembered default.
                supportActivity.startActivity(Intent.createChooser(intent, "Email via..."));
                return;
            case 1:
                DisclaimerActivity disclaimerActivity = (DisclaimerActivity) this.target;
                i2 = DisclaimerActivity.EMPTY_STATE;
                Intrinsics.checkNotNullParameter(disclaimerActivity, "this$0");
                disclaimerActivity.showLoadingThenNext();
                return;
            case 2:
                IAPInsideActivity iapActivity = (IAPInsideActivity) this.target;
                i = IAPInsideActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(iapActivity, "this$0");
                IapDialogUtils.logAnalyticsEvent(iapActivity, "EX_inside_premium_screen_close");
                iapActivity.exitScreen();
                return;
            case 3:
                final SaveMediaActivity saveMediaActivity = (SaveMediaActivity) this.target;
                i = SaveMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(saveMediaActivity, "this$0");
                saveMediaActivity.finish();
                return;
            case 4:
                DeletedChildFragment fragment = (DeletedChildFragment) this.target;
                DeletedChildFragment.Companion companion = DeletedChildFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // isPaused works as a busy flag. It is set before the selection check, so a second
                // tap while the confirmation dialog is open does nothing here. The no-selection
                // and exception paths clear it again, but when a dialog is shown this listener
                // leaves it set.
                if (!fragment.isPaused) {
                    fragment.isPaused = true;
                    // hasSelection is the flag the select-all toggle in ClickDispatcher sets and
                    // clears.
                    if (fragment.hasSelection) {
                        try {
                            Context context = fragment.getContext();
                            // getContext is null when the fragment is not attached. In that case
                            // no dialog appears and the method returns.
                            if (context != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("Delete Media");
                                // A non-cancelable dialog can't be dismissed by back or an outside
                                // tap, so the user has to pick yes or no.
                                builder.setCancelable(false);
                                builder.setMessage("Are you sure you want to delete?");
                                builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(fragment, 1));
                                builder.setNegativeButton(android.R.string.no, new FragmentDialogListener(fragment, 0));
                                builder.setIcon(android.R.drawable.ic_delete);
                                builder.show();
                                return;
                            }
                            return;
                        } catch (RuntimeException e) {
                            // Clearing the flag after a failed dialog lets the next tap try again.
                            fragment.isPaused = false;
                            e.printStackTrace();
                            return;
                        }
                    }
                    fragment.isPaused = false;
                    // requireContext, unlike getContext, throws when the fragment is detached.
                    Toast.makeText(fragment.requireContext(), "Please Select First!", 1).show();
                    return;
                }
                return;
            default:
                MessagesFragment messagesFragment = (MessagesFragment) this.target;
                i = MessagesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                // Uses the same busy flag as the media branch: it is set first, then cleared when
                // nothing is selected or the dialog fails.
                if (!messagesFragment.isPaused) {
                    messagesFragment.isPaused = true;
                    if (messagesFragment.isSelectionVisible) {
                        try {
                            // requireContext throws IllegalStateException when the fragment is
                            // detached. That is a RuntimeException, so the catch below handles it
                            // as well.
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(messagesFragment.requireContext());
                            builder2.setTitle("Delete");
                            builder2.setCancelable(false);
                            builder2.setMessage("Are you sure you want to delete?");
                            builder2.setPositiveButton(android.R.string.yes, new FragmentDialogListener(messagesFragment, 1));
                            builder2.setNegativeButton(android.R.string.no, new DialogButtonListener(messagesFragment, 1));
                            builder2.setIcon(android.R.drawable.ic_delete);
                            builder2.show();
                            return;
                        } catch (RuntimeException e2) {
                            // On failure the flag is cleared and the select-all layout is tapped
                            // programmatically, which runs whatever click listener that layout
                            // carries.
                            Log.e("exception", "Exception : " + e2.getMessage());
                            messagesFragment.isPaused = false;
                            MessagesBinding chatsBinding = messagesFragment.binding;
                            Intrinsics.checkNotNull(chatsBinding);
                            chatsBinding.selectAllLayout.performClick();
                            e2.printStackTrace();
                            return;
                        }
                    }
                    messagesFragment.isPaused = false;
                    // Shows a long toast when nothing is selected. The flag was cleared first, so
                    // the next tap is accepted.
                    Toast.makeText(messagesFragment.requireContext(), "Please Select First!", 1).show();
                    return;
                }
                return;
        }
    }
}
