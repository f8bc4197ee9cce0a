package app.recover.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.ads.views.CalendarStyle;
import views.TabBarBinding;
import app.deleted.fragments.ParentFragment;
import app.util.BillingManager;
import app.util.IapDialogUtils;
import com.app.recover.activities.PremiumActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

/**
 * kind 0 starts a purchase and 1 selects the doc tab. Any other value, including negatives,
 * toggles the date picker.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        int nextMode = 1;
        switch (this.kind) {
            default:
                com.google.android.material.datepicker.q picker = (com.google.android.material.datepicker.q) this.target;
                // Enabled state comes from the current selection and is set before the toggle.
                picker.g1.setEnabled(picker.l0().m());
                picker.e1.toggle();
                // T0 flips between modes: 1 becomes 0, and any other value (0, 2, ...) becomes 1.
                picker.T0 = picker.T0 == 1 ? 0 : nextMode;
                picker.r0(picker.e1);
                picker.p0();
                return;
            case 1:
                int fragmentCompanion = ParentFragment.Companion;
                ParentFragment fragment = (ParentFragment) this.target;
                h4.a_2.l(fragment, "this$0");
                fragment.resetTabIcons();
                // Page 3 goes with the doc icon and label below, so keep them in step if pages
                // move.
                CalendarStyle binding = fragment.binding;
                h4.a_2.i(binding);
                ((ViewPager) binding.dividerPaint).setCurrentItem(3);
                binding = fragment.binding;
                h4.a_2.i(binding);
                ((TabBarBinding) binding.yearTodayStyle).docIcon.setImageResource(R.drawable.ic_doc_selected);
                binding = fragment.binding;
                h4.a_2.i(binding);
                ((TabBarBinding) binding.yearTodayStyle).docLabel.setTextColor(e0.a_2.b(fragment.Z(), R.color.white));
                return;
            case 0:
                int premiumCompanion = PremiumActivity.Companion;
                PremiumActivity activity = (PremiumActivity) this.target;
                h4.a_2.l(activity, "this$0");
                try {
                    IapDialogUtils.logAnalyticsEvent(activity, "EX_splash_premium_screen_start_trial");

                    com.android.billingclient.api.d_2 product = activity.selectedProduct;
                    // With no product selected, the user gets a toast and no billing flow starts.
                    if (product == null) {
                        Toast.makeText(activity, "Please check your Internet Connection and Restart the Application", Toast.LENGTH_LONG).show();
                    } else {
                        BillingManager instance = BillingManager.instance;
                        instance.launchBillingFlow(activity, product);
                    }
                } catch (RuntimeException runtimeException) {
                    Log.e(activity.productId, "Exception : " + runtimeException.getMessage());
                    runtimeException.printStackTrace();
                }
                return;
        }
    }

    public PremiumClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
