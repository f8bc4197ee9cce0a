/*
 * Shows a subscription (paywall) screen whose prices, wording, exit control and colour theme are
 * all chosen at runtime from remote config flags and billing product data. onCreate does all the
 * work in a fixed order: it looks up every required view, builds the binding, and sets it as
 * content. It then starts the billing connection, picks a product and fills in the price texts.
 * Next it shows one exit control, applies one of three colour themes and attaches click handlers.
 * Back press and the close handlers end the screen through closeScreen, which clears a shared
 * visibility flag before finishing the activity.
 */
package com.app.recover.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.skyfishjy.library.RippleBackground;

import app.ads.views.IapInsideBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.app.AppCompatActivity;
import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ActionClickListener3;
import app.recover.handlers.ActivityClickListener;
import app.recover.handlers.ClickDispatcher;
import app.recover.handlers.ClickDispatcher3;
import app.recover.handlers.CrossTwoClickListener;
import app.recover.handlers.PremiumPrefetchCallable;
import app.recover.handlers.ToolbarClickListener;
import app.util.BillingManager;
import app.util.IapDialogUtils;
import app.util.PreferenceStore;

/**
 * Holds no state beyond the fields below, and every one of them is set in onCreate, so no other
 * method may run before onCreate has finished.
 */
public final class IAPInsideActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /** DEFAULT_VALUE under the name the click handlers read. */
    public static final int DEFAULT_INDEX = 0;
    public String tag = "IAPInsideActivity";
    /**
     * Built once in onCreate from views that were each checked for null, so every field read
     * through it afterwards is non-null; it stays null if onCreate throws before the binding is
     * built.
     */
    public IapInsideBinding binding;
    /**
     * Created in onCreate after setContentView; it is read for the first-user check and written by
     * setPremiumSeen before onCreate returns.
     */
    public PreferenceStore prefClass;
    /**
     * Holds the product whose prices the screen shows. It is chosen in onCreate from four static
     * BillingManager products by two remote flags: show_single_payment_offer picks the fifth or
     * sixth product, otherwise the first or second, with use_low_price_key choosing the second of
     * each pair. It is public, so it can be read from outside the activity.
     */
    public com.android.billingclient.api.ProductDetails selectedProduct;

    /**
     * Takes a colour resource id, not a colour int, and resolves it against this activity. It
     * wraps the colour in a single-colour ColorStateList, so the tint is the same for every view
     * state. For example, setTint(imgMsg, R.color.white) tints the message icon white whether it
     * is pressed, focused or idle.
     */
    public final void setTint(ImageView imageView, int i) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(this, i)));
    }

    /**
     * Replaces the default back behaviour, because super.onBackPressed is never called. The screen
     * closes only through closeScreen, which logs an analytics event first and clears the shared
     * visibility flag.
     */
    @Override
    public final void onBackPressed() {
        IapDialogUtils.logAnalyticsEvent(this, "EX_inside_premium_screen_back");
        closeScreen();
    }

    /**
     * Builds the whole screen in one pass: bind views, start billing, fill price texts, pick the
     * exit control, apply a theme, log analytics and wire the click handlers. If any required view
     * is absent, it throws before setContentView and nothing else runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with no parent and without attaching; the inflated root must be a
        // RelativeLayout, because it is cast to one further down.
        View view = getLayoutInflater().inflate(com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.layout.activity_iapinside, null, false);
        // Always holds the id of the lookup in progress, so after a break out of the labelled
        // block it names the view that was not found.
        int id;
        // Bind the layout views; the first missing one is reported by its resource name.
        missingView: {
            // Some lookups, such as this one, only check that the view exists and keep no
            // reference. They still count as required: a missing one aborts onCreate just like the
            // views that are passed into the binding.
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.RL_table;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.Rl_upattributes;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.basic;
            TextView basic = ViewBindings.findChildViewById(view, id);
            if (basic == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.btnSub;
            CardView btnSub = ViewBindings.findChildViewById(view, id);
            if (btnSub == null) {
                break missingView;
            }
            id = com.karumi.dexter.R.id.content;
            RippleBackground content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.crossBtn;
            ImageView crossBtn = ViewBindings.findChildViewById(view, id);
            if (crossBtn == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.crossTwo;
            ImageView crossTwo = ViewBindings.findChildViewById(view, id);
            if (crossTwo == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.icTickTop;
            ImageView icTickTop = ViewBindings.findChildViewById(view, id);
            if (icTickTop == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.imgMedia;
            ImageView imgMedia = ViewBindings.findChildViewById(view, id);
            if (imgMedia == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.imgMsg;
            ImageView imgMsg = ViewBindings.findChildViewById(view, id);
            if (imgMsg == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.imgRemove;
            ImageView imgRemove = ViewBindings.findChildViewById(view, id);
            if (imgRemove == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.imgUnlimited;
            ImageView imgUnlimited = ViewBindings.findChildViewById(view, id);
            if (imgUnlimited == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.imgVIP;
            ImageView imgVIP = ViewBindings.findChildViewById(view, id);
            if (imgVIP == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.layoutBottom;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.layoutUnlimited;
            LinearLayout layoutUnlimited = ViewBindings.findChildViewById(view, id);
            if (layoutUnlimited == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.llWeekly;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            // The cast throws ClassCastException rather than the missing-view error if the
            // layout's root element is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) view;
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.mediaTickBasic;
            ImageView mediaTickBasic = ViewBindings.findChildViewById(view, id);
            if (mediaTickBasic == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.mediaTickPrem;
            ImageView mediaTickPrem = ViewBindings.findChildViewById(view, id);
            if (mediaTickPrem == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.msgTickBasic;
            ImageView msgTickBasic = ViewBindings.findChildViewById(view, id);
            if (msgTickBasic == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.msgTickPrem;
            ImageView msgTickPrem = ViewBindings.findChildViewById(view, id);
            if (msgTickPrem == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.premium;
            TextView premium = ViewBindings.findChildViewById(view, id);
            if (premium == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.privacyLink;
            TextView privacyLink = ViewBindings.findChildViewById(view, id);
            if (privacyLink == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.removeTickBasic;
            ImageView removeTickBasic = ViewBindings.findChildViewById(view, id);
            if (removeTickBasic == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.removeTickPrem;
            ImageView removeTickPrem = ViewBindings.findChildViewById(view, id);
            if (removeTickPrem == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.rlData;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.shine;
            View shine = ViewBindings.findChildViewById(view, id);
            if (shine == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.tableattributes;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.toolBar;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.tryLimited;
            TextView tryLimited = ViewBindings.findChildViewById(view, id);
            if (tryLimited == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtMedia;
            TextView txtMedia = ViewBindings.findChildViewById(view, id);
            if (txtMedia == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(view, id);
            if (txtMsg == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtOffer;
            TextView txtOffer = ViewBindings.findChildViewById(view, id);
            if (txtOffer == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtRemove;
            TextView txtRemove = ViewBindings.findChildViewById(view, id);
            if (txtRemove == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtStart;
            TextView txtStart = ViewBindings.findChildViewById(view, id);
            if (txtStart == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtStartLikePro;
            TextView txtStartLikePro = ViewBindings.findChildViewById(view, id);
            if (txtStartLikePro == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtUnlimited;
            TextView txtUnlimited = ViewBindings.findChildViewById(view, id);
            if (txtUnlimited == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtVIP;
            TextView txtVIP = ViewBindings.findChildViewById(view, id);
            if (txtVIP == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.txtWeekly;
            TextView txtWeekly = ViewBindings.findChildViewById(view, id);
            if (txtWeekly == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.unLockAll;
            TextView unLockAll = ViewBindings.findChildViewById(view, id);
            if (unLockAll == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.unlimitedDash;
            ImageView unlimitedDash = ViewBindings.findChildViewById(view, id);
            if (unlimitedDash == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.unlimitedTick;
            ImageView unlimitedTick = ViewBindings.findChildViewById(view, id);
            if (unlimitedTick == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.vipTickBasic;
            ImageView vipTickBasic = ViewBindings.findChildViewById(view, id);
            if (vipTickBasic == null) {
                break missingView;
            }
            id = com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.id.vipTickPrem;
            ImageView vipTickPrem = ViewBindings.findChildViewById(view, id);
            if (vipTickPrem == null) {
                break missingView;
            }
            // The arguments must follow the binding constructor's parameter order exactly. root
            // fills two slots, the first and the one right after layoutUnlimited, so one view
            // stands for both of those constructor parameters.
            binding = new IapInsideBinding(root, basic, btnSub, content, crossBtn, crossTwo, icTickTop,
                    imgMedia, imgMsg, imgRemove, imgUnlimited, imgVIP, layoutUnlimited, root,
                    mediaTickBasic, mediaTickPrem, msgTickBasic, msgTickPrem, premium, privacyLink,
                    removeTickBasic, removeTickPrem, shine, tryLimited, txtMedia, txtMsg, txtOffer,
                    txtRemove, txtStart, txtStartLikePro, txtUnlimited, txtVIP, txtWeekly, unLockAll,
                    unlimitedDash, unlimitedTick, vipTickBasic, vipTickPrem);
            // The content view is set only after every lookup has succeeded, so the code below can
            // use binding fields without null checks.
            setContentView(root);
            // Must come before the analytics call below, which reads isFirstUser from this store.
            this.prefClass = new PreferenceStore(this);
            // BillingManager is used as a shared singleton; the products read below are static
            // fields of that class, so they hold whatever it has loaded by the time this code
            // runs.
            BillingManager billingManager = BillingManager.INSTANCE;
            // Starts the billing connection with the false flag and the PremiumPrefetchCallable
            // instance; onCreate continues straight on to reading prices without a callback of its
            // own.
            billingManager.startBillingConnection(this, false, PremiumPrefetchCallable.INSTANCE);
            // Debug log of the two remote flags that decide which product and which text layout
            // follow.
            Log.d("asdaaaaaa","Here" +IapDialogUtils.getRemoteBoolean("show_single_payment_offer") + "::" + IapDialogUtils.getRemoteBoolean("use_low_price_key"));
            // Single-payment path: the button reads START NOW and the offer line is shown (0 is
            // View.VISIBLE). Offer index 0 supplies the upfront price, and index 1 supplies the
            // weekly renewal price after the trial. With example values "$1.99" at index 0,
            // "$4.99" at index 1 and a trial period of "3 days", the texts become "Just $1.99" and
            // "After 3 days trial, renews at $4.99 billed every week."
            if (IapDialogUtils.getRemoteBoolean("show_single_payment_offer")) {
                binding.txtStart.setText("START NOW");
                binding.txtOffer.setVisibility(0);
                // use_low_price_key picks sixthProduct when true and fifthProduct when false; the
                // result becomes selectedProduct just below.
                com.android.billingclient.api.ProductDetails product = IapDialogUtils.getRemoteBoolean("use_low_price_key") ? BillingManager.sixthProduct : BillingManager.fifthProduct;
                this.selectedProduct = product;
                // Offer index 0 is the first pricing phase of the chosen product, shown after
                // "Just ".
                binding.txtOffer.setText("Just " + billingManager.getOfferPrice(0, product));
                TextView textView2 = binding.txtWeekly;
                String freeTrialPeriod = billingManager.getFreeTrialPeriod(this.selectedProduct);

                // Uses offer index 1 for the renewal price, so this text expects the product to
                // have at least two offer prices.
                textView2.setText("After " + freeTrialPeriod + " trial, renews at " + billingManager.getOfferPrice(1, this.selectedProduct) + " billed every week.");
            } else {
                // 8 is View.GONE, so the offer line takes no space in the subscription path.
                binding.txtOffer.setVisibility(8);
                // Subscription path: use_low_price_key picks secondProduct when true and
                // firstProduct when false.
                this.selectedProduct = IapDialogUtils.getRemoteBoolean("use_low_price_key") ? BillingManager.secondProduct : BillingManager.firstProduct;

                // The number of offers decides the wording. Two offers are read as a free trial
                // followed by a weekly price, one offer as a plain weekly price, and any other
                // count as a fixed fallback text.
                if (billingManager.getOfferCount(this.selectedProduct) == 2) {
                    // The button text changes only in the two-offer case; in the other cases it
                    // keeps its layout value.
                    binding.txtStart.setText("START FREE TRIAL");
                    StringBuilder sb;
                    String str;
                    // sub_text_new picks between two wordings built from the same two values. With
                    // trial "3 days" and index-1 price "$4.99", the new wording gives "After FREE
                    // 3 days Trial, renews at $4.99 billed every week " with a trailing space. The
                    // old wording gives "$4.99/Week after FREE 3 days trial".
                    if (IapDialogUtils.getRemoteBoolean("sub_text_new")) {
                        String freeTrialPeriod2 = billingManager.getFreeTrialPeriod(this.selectedProduct);
                        String offerPrice = billingManager.getOfferPrice(1, this.selectedProduct);
                        sb = new StringBuilder();
                        sb.append("After FREE ");
                        sb.append(freeTrialPeriod2);
                        sb.append(" Trial, renews at ");
                        sb.append(offerPrice);
                        str = " billed every week ";
                    } else {
                        // Old wording: the price comes first, then the trial period; the closing
                        // word " trial" is appended below through str.
                        sb = new StringBuilder().append(billingManager.getOfferPrice(1, this.selectedProduct)).append("/Week after FREE ").append(billingManager.getFreeTrialPeriod(this.selectedProduct));
                        str = " trial";
                    }
                    // Both branches leave their last piece in str, so a single append finishes
                    // either sentence.
                    String text = sb.append(str).toString();
                    binding.txtWeekly.setText(text);
                } else if (billingManager.getOfferCount(this.selectedProduct) != 1) {
                    binding.txtWeekly.setText("$ 3.99/Week");
                } else {
                    // Exactly one offer: index 0 is the only price, shown as for example
                    // "$4.99/Week".
                    binding.txtWeekly.setText(billingManager.getOfferPrice(0, this.selectedProduct) + "/Week");
                }
            }
            // Needed for any links in the privacy text to respond to taps; without a movement
            // method, link spans display but do nothing.
            binding.privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
            // All three exit controls start hidden; 4 is View.INVISIBLE, so they keep their layout
            // space while hidden. The switch below then reveals at most one of them through
            // showCloseButtonAfterDelay.
            binding.crossTwo.setVisibility(4);
            binding.crossBtn.setVisibility(4);
            binding.tryLimited.setVisibility(4);
            // IAP_Design_Control decides which exit control appears. The remote string must not be
            // null, since a switch on a null String throws NullPointerException. Any value not
            // listed, including an empty string, falls to default, which behaves the same as
            // continue_ads.
            switch (IapDialogUtils.getRemoteString("IAP_Design_Control")) {
                // Text exit: tryLimited gets its label and is revealed after the delay that
                // IapDialogUtils applies.
                case "continue_ads":
                    binding.tryLimited.setText("OR CONTINUE WITH ADS");
                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                    break;
                // Same as continue_ads, but with a different label on the text exit.
                case "try_limited":
                    binding.tryLimited.setText("OR TRY LIMITED VERSION");
                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                    break;
                // Icon exit on the right: crossBtn is revealed after the delay, and the text exit
                // is set to GONE so it takes no space.
                case "cross_right":
                    IapDialogUtils.showCloseButtonAfterDelay(binding.crossBtn);
                    binding.tryLimited.setVisibility(8);
                    break;
                // Icon exit on the left: crossTwo is revealed instead of crossBtn; the other cross
                // stays invisible from the earlier step.
                case "cross_left":
                    IapDialogUtils.showCloseButtonAfterDelay(binding.crossTwo);
                    binding.tryLimited.setVisibility(8);
                    break;
                // Fallback for unknown design values; it repeats continue_ads so that a missing or
                // mistyped config still shows an exit.
                default:
                    binding.tryLimited.setText("OR CONTINUE WITH ADS");
                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                    break;
            }
            // Animates the subscribe button with the ripple background and the shine view;
            // "activity" is the context label passed to the shared helper.
            IapDialogUtils.applyButtonAnimation(this, "activity", binding.content, binding.shine, binding.btnSub);
            // iap_screens_bg selects a theme: green, black, or the default white theme applied by
            // applyDefaultTheme for any other value. The same null rule applies, since this is
            // also a switch on a String.
            String remoteString = IapDialogUtils.getRemoteString("iap_screens_bg");
            switch (remoteString) {
                // Green theme: primary-colour background with white icons and texts. The subscribe
                // card is white with primary-coloured text, the reverse of the other two themes.
                // Only this theme retints the two cross icons.
                case "green":
                    // Each theme sets layoutUnlimited to visible itself, so the row shows
                    // whichever branch runs.
                    binding.layoutUnlimited.setVisibility(0);
                    binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary));
                    setTint(binding.crossBtn, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.ic_close_color);
                    setTint(binding.crossTwo, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.ic_close_color);
                    binding.icTickTop.setImageResource(com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.drawable.tick_top_white);
                    setTint(binding.imgMsg, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.msgTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.msgTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    binding.txtMsg.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtUnlimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.imgUnlimited, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.unlimitedTick, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.unlimitedDash, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.imgMedia, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.mediaTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.mediaTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    binding.txtMedia.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.imgRemove, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    binding.txtRemove.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.removeTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.removeTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.imgVIP, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    binding.txtVIP.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.vipTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    setTint(binding.vipTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white);
                    binding.btnSub.setCardBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.tryLimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtStart.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary));
                    binding.premium.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.basic.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.unLockAll.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtStartLikePro.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    break;
                // Black theme: black background with primary-tinted icons and white texts. The
                // subscribe card is primary with white text. The cross icons keep their layout
                // tint here.
                case "black":
                    binding.layoutUnlimited.setVisibility(0);
                    binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
                    // Black and default use the same top tick drawable; only green uses the white
                    // version.
                    binding.icTickTop.setImageResource(com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.drawable.ic_main_tick_prem);
                    setTint(binding.imgMsg, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.msgTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.msgTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    binding.txtMsg.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtUnlimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.imgUnlimited, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.unlimitedTick, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.unlimitedDash, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.imgMedia, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.mediaTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.mediaTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    binding.txtMedia.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.imgRemove, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    binding.txtRemove.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.removeTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.removeTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.imgVIP, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    binding.txtVIP.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    setTint(binding.vipTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    setTint(binding.vipTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
                    binding.btnSub.setCardBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary));
                    binding.tryLimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtStart.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.premium.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.basic.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.unLockAll.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    binding.txtStartLikePro.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
                    break;
                default:
                    // Default theme: white background with primary tints and black or gray texts,
                    // kept in a separate method.
                    applyDefaultTheme();
                    break;
            }
            // First set of click handlers for the three exit controls, each created with this
            // activity and index 0.
            binding.tryLimited.setOnClickListener(new ClickDispatcher3(this, 0));
            binding.crossTwo.setOnClickListener(new CrossTwoClickListener(this, 0));
            binding.crossBtn.setOnClickListener(new ActionClickListener3(this, 0));
            PreferenceStore preferenceStore = this.prefClass;
            // Logs IAP_Inside_First when isFirstUser returns false and IAP_Inside_Next when it
            // returns true; the condition is negated, so the mapping follows the return value as
            // written.
            IapDialogUtils.logAnalyticsEvent(this, !preferenceStore.isFirstUser() ? "IAP_Inside_First" : "IAP_Inside_Next");
            // Logged on every creation of the screen, including recreation after a configuration
            // change, since it runs inside onCreate.
            IapDialogUtils.logAnalyticsEvent(this, "EX_inside_premium_screen_show");
            // Records in preferences that the premium screen has been shown; this runs after the
            // first-user check above has already been read.
            this.prefClass.setPremiumSeen();
            // setOnClickListener replaces any listener set earlier on the same view. After
            // onCreate, tryLimited, crossTwo and crossBtn respond through these three handlers.
            binding.tryLimited.setOnClickListener(new ToolbarClickListener(this, 0));
            binding.crossTwo.setOnClickListener(new ClickDispatcher(this, 2));
            binding.crossBtn.setOnClickListener(new ActionClickListener(this, 2));
            // The subscribe card is the only view wired to ActivityClickListener, with index 1.
            binding.btnSub.setOnClickListener(new ActivityClickListener(this, 1));
            // Leaves before the missing-view error below, which is reached only by a break out of
            // the labelled block.
            return;
        }
        // id still holds the failed lookup, so the message names it in package:type/name form, for
        // example something ending in ":id/btnSub".
        String resourceName = view.getResources().getResourceName(id);
        // Thrown during onCreate, so the activity never shows any content in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Light theme used when iap_screens_bg is neither green nor black. It needs binding to be set,
     * so it is safe to call only after onCreate has built it. Texts are black except premium,
     * basic and unLockAll, which are gray. The cross icons are not retinted and keep their layout
     * colour.
     */
    public final void applyDefaultTheme() {
        // Makes the unlimited row visible, as the other two themes do.
        binding.layoutUnlimited.setVisibility(0);
        binding.mainLayout.setBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
        binding.icTickTop.setImageResource(com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.drawable.ic_main_tick_prem);
        setTint(binding.imgMsg, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.msgTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.msgTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        binding.txtMsg.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        setTint(binding.imgMedia, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.mediaTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.mediaTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        binding.txtMedia.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        binding.txtUnlimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        setTint(binding.imgUnlimited, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.unlimitedTick, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.unlimitedDash, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.imgRemove, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        binding.txtRemove.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        setTint(binding.removeTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.removeTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.imgVIP, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        binding.txtVIP.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        setTint(binding.vipTickPrem, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        setTint(binding.vipTickBasic, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary);
        // Primary-coloured subscribe card with white text, matching the black theme's button.
        binding.btnSub.setCardBackgroundColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.colorPrimary));
        binding.txtStart.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.white));
        // tryLimited gets black text so that it stays readable on the white background.
        binding.tryLimited.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
        binding.premium.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.gray));
        binding.basic.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.gray));
        binding.unLockAll.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.gray));
        binding.txtStartLikePro.setTextColor(ContextCompat.getColor(this, com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R.color.black));
    }

    /**
     * Shared exit path for back press and for exitScreen. It clears the static screen-visible flag
     * on RecoverAppController and then finishes the activity.
     */
    public final void closeScreen() {
        // The flag is cleared before finish, so it reads false by the time the activity starts
        // closing.
        RecoverAppController.isIapScreenVisible = false;
        finish();
    }

    /** closeScreen under the name some of the exit handlers call. */
    public final void exitScreen() {
        // Delegates with no extra steps, so both names clear the flag and finish in the same way.
        closeScreen();
    }

    /**
     * Adds nothing to the framework behaviour; all setup happens once in onCreate, so resuming
     * does not refresh prices or theme.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
