/*
 * Offer screen whose layout and texts depend on the remote string offer_screen_type. The values
 * "fifty_off" and "low_price" use the discount layout, bound into subscriptionBinding; any other
 * value, null or empty included, uses the lifetime layout, bound into lifetimeBinding. onCreate
 * binds the chosen layout, logs two analytics events, calls setupOfferViews to fill prices from
 * BillingManager and attach click handlers, then starts billing. Leaving through the offer goes
 * through navigateAfterOffer, which picks the next screen from RecoverAppController.adInterval and
 * finishes this one. setupOfferViews depends on onCreate having set offerScreenType and the
 * matching binding first.
 */
package com.app.recover.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import app.ads.views.AdListenerBuilder;
import app.ads.views.LifetimeOfferBinding;
import app.recover.handlers.ActionCallable;
import app.recover.handlers.ActionClickListener3;
import app.recover.handlers.BillingOrOfferClickListener;
import app.recover.handlers.CrossClickListener;
import app.recover.handlers.CrossTwoClickListener;
import app.recover.handlers.ClickDispatcher3;
import app.recover.handlers.ToolbarClickListener;
import app.util.BillingManager;
import app.util.IapDialogUtils;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.skyfishjy.library.RippleBackground;

import androidx.appcompat.app.AppCompatActivity;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

public final class SubscriptionOfferActivity extends AppCompatActivity {
    /**
     * Set only in the fifty_off/low_price branch of onCreate and null otherwise; setupOfferViews
     * throws UninitializedPropertyAccessException if it reads this field while it is null.
     */
    public AdListenerBuilder subscriptionBinding;
    /**
     * Set only in the lifetime branch of onCreate; the other binding stays null.
     */
    public LifetimeOfferBinding lifetimeBinding;

    /**
     * Starts empty and is overwritten in onCreate before any layout is chosen; it drives both the
     * layout choice and setupOfferViews.
     */
    public String offerScreenType = "";

    /** Read by the low_price buy handler (ClickDispatcher3). */
    public static final int DEFAULT_VALUE = 0;

    /** The lifetime offer's cross (ToolbarClickListener kind 2): on to the next screen. */
    public final void closeScreen() {
        navigateAfterOffer();
    }

    /**
     * Fills the bound layout for the current offerScreenType, and each branch reads only the
     * binding that its layout created. A type other than the three handled strings leaves the
     * views with their layout text and gets no click handlers from here.
     */
    public final void setupOfferViews() {
        // The same BillingManager instance serves every getPrice call below; each text is built
        // from the returned string plus fixed wording, such as price + "/Week".
        BillingManager obj = BillingManager.instance;
        // Intrinsics.areEqual is null-safe, so a null type matches no branch rather than throwing.
        if (Intrinsics.areEqual(offerScreenType, "fifty_off")) {
            AdListenerBuilder binding = subscriptionBinding;
            // Each read repeats this null check, so an unset binding fails at the first view
            // touched, with bindingSubscription in the message.
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding.titleText).setText("Try Same Features at 70% Off");
            AdListenerBuilder binding3 = subscriptionBinding;
            if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding3.priceText).setText(obj.getPrice(1, BillingManager.weeklyProduct) + "/Week");

            // The weekly line shows the fifty_off product's price with index 0, beside the weekly
            // product's price with index 1 in the price line above.
            AdListenerBuilder binding4 = subscriptionBinding;
            if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding4.weeklyText).setText(obj.getPrice(0, BillingManager.fiftyOffProduct) + "/week");

            AdListenerBuilder binding2 = subscriptionBinding;
            if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding2.footerText).setText("Subscription will auto-renew. Cancel Any Time.");

            // Handlers differ per branch: fifty_off uses BillingOrOfferClickListener 1 and
            // CrossClickListener 0, low_price uses ClickDispatcher3 2 and CrossTwoClickListener 2,
            // and one_time uses ActionClickListener3 2 and ToolbarClickListener 2.
            AdListenerBuilder binding5 = subscriptionBinding;
            if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((CardView) binding5.subscribeButton).setOnClickListener(new BillingOrOfferClickListener(this, 1));

            AdListenerBuilder binding6 = subscriptionBinding;
            if (binding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((ImageView) binding6.closeButton).setOnClickListener(new CrossClickListener(this, 0));

        } else if (Intrinsics.areEqual(offerScreenType, "low_price")) {
            // Fills the same views as fifty_off, with the low_price product in place of the
            // fifty_off one and a footer that states the renewal price.
            AdListenerBuilder binding7 = subscriptionBinding;
            if (binding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding7.titleText).setText("Get 70% off for the 1st purchase");
            AdListenerBuilder binding9 = subscriptionBinding;
            if (binding9 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding9.priceText).setText(obj.getPrice(1, BillingManager.weeklyProduct) + "/Week");

            AdListenerBuilder binding10 = subscriptionBinding;
            if (binding10 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding10.weeklyText).setText(obj.getPrice(0, BillingManager.lowPriceProduct) + "/week");

            AdListenerBuilder binding8 = subscriptionBinding;
            // The footer embeds the low_price product's price at index 1; if getPrice returns
            // "$1.99", it reads "After 7 days, auto-renews at $1.99 billed every week. Cancel Any
            // Time."
            if (binding8 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((TextView) binding8.footerText).setText("After 7 days, auto-renews at " + obj.getPrice(1, BillingManager.lowPriceProduct) + " billed every week. Cancel Any Time.");

            AdListenerBuilder binding11 = subscriptionBinding;
            if (binding11 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((CardView) binding11.subscribeButton).setOnClickListener(new ClickDispatcher3(this, 2));

            AdListenerBuilder binding12 = subscriptionBinding;
            if (binding12 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingSubscription"); throw null; }
            ((ImageView) binding12.closeButton).setOnClickListener(new CrossTwoClickListener(this, 2));

        } else if (Intrinsics.areEqual(offerScreenType, "one_time")) {
            // Lifetime layout: only the weekly and lifetime price texts and the two click handlers
            // are set; its other views keep their layout content.
            LifetimeOfferBinding binding13 = lifetimeBinding;
            if (binding13 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingLifeTime"); throw null; }
            binding13.weeklyText.setText(obj.getPrice(1, BillingManager.weeklyProduct) + ("/Week"));

            LifetimeOfferBinding binding14 = lifetimeBinding;
            if (binding14 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingLifeTime"); throw null; }
            // For example, a lifetime price string of "$9.99" gives "Only $9.99 for the Lifetime
            // Premium Access!".
            binding14.lifetimeText.setText("Only " + obj.getPrice(1, BillingManager.lifetimeProduct) + " for the Lifetime Premium Access!");

            LifetimeOfferBinding binding15 = lifetimeBinding;
            if (binding15 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingLifeTime"); throw null; }
            binding15.subscribeButton.setOnClickListener(new ActionClickListener3(this, 2));

            LifetimeOfferBinding binding16 = lifetimeBinding;
            if (binding16 == null) { Intrinsics.throwUninitializedPropertyAccessException("bindingLifeTime"); throw null; }
            binding16.closeButton.setOnClickListener(new ToolbarClickListener(this, 2));
        }
    }

    /**
     * Chooses the next screen from the static adInterval and starts it. The mapping is: 1 goes to
     * DisclaimerActivity, 4 or 8 to PermissionsActivity, 2 or 3 to LanguageSelectionActivity, 7 to
     * MainActivity, and any other value, 0 or 5 included, to PermissionsActivity.
     */
    public final void navigateAfterOffer() {
        // Read once here; a later change to the static value does not affect this call.
        long interval = RecoverAppController.adInterval;

        if (interval != 1L) {
            // Worked case: adInterval 3 makes only is5or6 true, so LanguageSelectionActivity
            // starts; 8 makes only is3or4 true, so PermissionsActivity starts.
            boolean is3or4 = (interval == 4L) || (interval == 8L);
            boolean is5or6 = (interval == 2L) || (interval == 3L);
            boolean is7 = interval == 7L;

            if (is3or4) {
                startActivity(new Intent(this, PermissionsActivity.class));
            } else if (is5or6) {
                startActivity(new Intent(this, LanguageSelectionActivity.class));
            } else if (is7) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, PermissionsActivity.class));
            }

        } else {
            startActivity(new Intent(this, DisclaimerActivity.class));
        }

        // Called after whichever startActivity ran, on every path, so this offer is removed from
        // the back stack once the next screen is launched.
        finishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before the layout branch and before setupOfferViews, because both test it.
        offerScreenType = IapDialogUtils.getRemoteString("offer_screen_type");
        BillingManager obj = BillingManager.instance;
        if (Intrinsics.areEqual(offerScreenType, "fifty_off") || Intrinsics.areEqual(offerScreenType, "low_price")) {
            // Discount layout: fourteen child views are looked up in a fixed order, and all must
            // be present before subscriptionBinding is built.
            View viewInflate = getLayoutInflater().inflate(R.layout.activity_subscription_offer, null, false);
            // missingId moves forward before each lookup, so the thrown message names the first
            // absent view; if crossBtn is missing, it names crossBtn even when later views are
            // also absent.
            int missingId = R.id.actual_price;
            TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.actual_price);
            if (textView != null) {
                missingId = R.id.btnSub;
                CardView cardView = ViewBindings.findChildViewById(viewInflate, R.id.btnSub);
                if (cardView != null) {
                    // This lookup uses the content id from the com.karumi.dexter R class, not the
                    // app's own R.
                    missingId = com.karumi.dexter.R.id.content;
                    RippleBackground rippleBackground = ViewBindings.findChildViewById(viewInflate, com.karumi.dexter.R.id.content);
                    if (rippleBackground != null) {
                        missingId = R.id.countdown_layout;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.countdown_layout);
                        if (linearLayout != null) {
                            missingId = R.id.crossBtn;
                            ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.crossBtn);
                            if (imageView != null) {
                                missingId = R.id.discount_price;
                                TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.discount_price);
                                if (textView2 != null) {
                                    missingId = R.id.imageView2;
                                    ImageView imageView2 = ViewBindings.findChildViewById(viewInflate, R.id.imageView2);
                                    if (imageView2 != null) {
                                        missingId = R.id.imageView3;
                                        ImageView imageView3 = ViewBindings.findChildViewById(viewInflate, R.id.imageView3);
                                        if (imageView3 != null) {
                                            missingId = R.id.materialCardView;
                                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(viewInflate, R.id.materialCardView);
                                            if (relativeLayout != null) {
                                                missingId = R.id.monthly;
                                                TextView textView3 = ViewBindings.findChildViewById(viewInflate, R.id.monthly);
                                                if (textView3 != null) {
                                                    missingId = R.id.offerTagline;
                                                    TextView textView4 = ViewBindings.findChildViewById(viewInflate, R.id.offerTagline);
                                                    if (textView4 != null) {
                                                        missingId = R.id.shine;
                                                        View view = ViewBindings.findChildViewById(viewInflate, R.id.shine);
                                                        if (view != null) {
                                                            missingId = R.id.termsOfService;
                                                            TextView textView5 = ViewBindings.findChildViewById(viewInflate, R.id.termsOfService);
                                                            if (textView5 != null) {
                                                                missingId = R.id.txtStart;
                                                                TextView textView6 = ViewBindings.findChildViewById(viewInflate, R.id.txtStart);
                                                                if (textView6 != null) {
                                                                    // The root must be a ConstraintLayout, or this cast
                                                                    // throws ClassCastException.
                                                                    subscriptionBinding = new AdListenerBuilder((ConstraintLayout) viewInflate, textView, cardView, rippleBackground, linearLayout, imageView, textView2, imageView2, imageView3, relativeLayout, textView3, textView4, view, textView5, textView6);
                                                                    setContentView(viewInflate);

                                                                    // Two events are logged per open: a fixed onCreate
                                                                    // event, then one suffixed with the type, for
                                                                    // example SubscriptionOfferActivity_low_price.
                                                                    IapDialogUtils.logAnalyticsEvent(this, "SubscriptionOfferActivity_onCreate");
                                                                    IapDialogUtils.logAnalyticsEvent(this, "SubscriptionOfferActivity_" + offerScreenType);

                                                                    // Runs only after subscriptionBinding is assigned,
                                                                    // since setupOfferViews reads it in this layout's
                                                                    // branches.
                                                                    setupOfferViews();

                                                                    // Billing starts last, after prices and handlers are
                                                                    // set, with false and ActionCallable kind 1 as its
                                                                    // arguments.
                                                                    obj.initBilling(this, false, new ActionCallable(this, 1));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the message ends with the resource name of
            // missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        } else {
            // Lifetime layout: thirteen child views must exist, but only five of them plus the
            // root (actual_price, btnSub, crossBtn, discount_price and shine) are kept in
            // lifetimeBinding; the rest are checked for presence and then dropped.
            View viewInflate = getLayoutInflater().inflate(R.layout.activity_subscriptuion_life_time_offer, null, false);
            int missingId = R.id.actual_price;
            TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.actual_price);
            if (textView != null) {
                missingId = R.id.btnSub;
                CardView cardView = ViewBindings.findChildViewById(viewInflate, R.id.btnSub);
                if (cardView != null) {
                    missingId = com.karumi.dexter.R.id.content;
                    if (((RippleBackground) ViewBindings.findChildViewById(viewInflate, com.karumi.dexter.R.id.content)) != null) {
                        missingId = R.id.countdown_layout;
                        // Here countdown_layout must be an EasyCountDownTextview, unlike the
                        // LinearLayout in the discount layout; a different type makes this cast
                        // throw.
                        if (((EasyCountDownTextview) ViewBindings.findChildViewById(viewInflate, R.id.countdown_layout)) != null) {
                            missingId = R.id.crossBtn;
                            ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.crossBtn);
                            if (imageView != null) {
                                missingId = R.id.discount_price;
                                TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.discount_price);
                                if (textView2 != null) {
                                    missingId = R.id.imageView2;
                                    if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.imageView2)) != null) {
                                        missingId = R.id.imageView3;
                                        if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.imageView3)) != null) {
                                            missingId = R.id.l12;
                                            if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.l12)) != null) {
                                                missingId = R.id.shine;
                                                View view = ViewBindings.findChildViewById(viewInflate, R.id.shine);
                                                if (view != null) {
                                                    missingId = R.id.textView;
                                                    if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.textView)) != null) {
                                                        missingId = R.id.textView2;
                                                        if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.textView2)) != null) {
                                                            missingId = R.id.txtStart;
                                                            if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.txtStart)) != null) {
                                                                lifetimeBinding = new LifetimeOfferBinding((ConstraintLayout) viewInflate, textView, cardView, imageView, textView2, view);
                                                                setContentView(viewInflate);

                                                                IapDialogUtils.logAnalyticsEvent(this, "SubscriptionOfferActivity_onCreate");
                                                                IapDialogUtils.logAnalyticsEvent(this, "SubscriptionOfferActivity_" + offerScreenType);

                                                                // For one_time this fills the prices and handlers;
                                                                // for any other type that reached this branch, such
                                                                // as an empty remote value, it changes nothing.
                                                                setupOfferViews();

                                                                obj.initBilling(this, false, new ActionCallable(this, 1));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back does not go through navigateAfterOffer, so the next-screen choice from adInterval
        // is skipped; only this analytics event is added after the default back handling.
        IapDialogUtils.logAnalyticsEvent(this, "SubscriptionOfferActivity_onBackPress");
    }
}
