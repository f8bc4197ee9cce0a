/*
 * Handles clicks for two unrelated screens: a purchase button on PremiumActivity and the documents
 * tab of a ParentFragment, with target cast to whichever one kind selects. Failures while starting
 * a purchase are contained inside onClick. In the tab branch, a wrong target type or a null
 * binding still throws.
 */
package app.recover.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.views.CalendarStyle;
import views.DeletedLayoutBinding;
import app.deleted.fragments.ParentFragment;
import app.util.BillingManager;
import app.util.IapDialogUtils;
import com.app.recover.activities.PremiumActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 starts a purchase and 1 selects the doc tab. Any other value, including negatives,
 * does nothing.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        int nextMode = 1;
        switch (this.kind) {
            default:
                return;
            case 1:
                int fragmentCompanion = ParentFragment.Companion;
                ParentFragment fragment = (ParentFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resetTabIcons();
                CalendarStyle binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ViewPager) binding.dividerPaint).setCurrentItem(3);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((DeletedLayoutBinding) binding.yearTodayStyle).documentsIcon.setImageResource(R.drawable.ic_doc_selected);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((DeletedLayoutBinding) binding.yearTodayStyle).documentsText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
            case 0:
                int premiumCompanion = PremiumActivity.Companion;
                PremiumActivity activity = (PremiumActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The start-trial event is logged before the product check, so it counts
                    // clicks even when no purchase can begin.
                    IapDialogUtils.logAnalyticsEvent(activity, "EX_splash_premium_screen_start_trial");

                    com.android.billingclient.api.ProductDetails product = activity.selectedProduct;
                    // With no selected product, only a long toast is shown and no billing flow
                    // starts.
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
