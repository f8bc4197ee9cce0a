package com.app.recover.activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.views.NativeAdBinding;
import app.ads.views.NativeAdCardBinding;
import app.ads.views.PremiumBinding;
import base.BaseActivity;
import app.content.ColorResolver;
import app.recover.handlers.ActionClickListener2;
import app.recover.handlers.BillingSetupListener;
import app.recover.handlers.ClickDispatcher2;
import app.recover.handlers.OfferCallable;
import app.recover.handlers.PremiumClickListener;
import app.recover.handlers.PremiumSetupCallable;
import app.recover.handlers.TabClickListener;
import app.ref.ValueHolder;
import app.support.ViewSupport;
import app.util.BillingManager;
import app.util.CloseClickListener;
import app.util.IapDialogUtils;
import app.util.OfferPurchaseListener;
import app.util.PreferenceStore;
import app.util.PurchaseClickListener;
import app.util.SubscribeClickListener;
import androidx.core.widget.ImageViewCompat;

import com.android.billingclient.api.ProductDetails;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.skyfishjy.library.RippleBackground;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

import java.util.Objects;

/**
 * The paywall activity. Its instance state is valid only after onCreate has returned normally: if
 * any view check fails, onCreate throws before binding and prefs are assigned, so every later
 * method that touches them (applyDefaultColors, showLoadingThenNext, navigateToNextScreen) depends
 * on that call having completed first.
 */
public final class PremiumActivity extends BaseActivity {
    /**
     * Declared without an initializer and assigned in the static block below, so it is a blank
     * final rather than a compile-time constant; other classes that read it load the value at run
     * time instead of having 0 inlined into their own code.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Holds references to every view of activity_premium. It is assigned once, in onCreate, and
     * only after all required views were found; it stays null if that check throws. The theme code
     * and the loading overlay in showLoadingThenNext both read views through it.
     */
    public PremiumBinding binding;
    /**
     * Created in onCreate right after setContentView. isFirstUser() on it decides both which
     * analytics event onCreate logs and which of the two routes navigateToNextScreen takes, and
     * onCreate calls setPremiumSeen on it on every successful creation.
     */
    public PreferenceStore prefs;
    public String productId = "RemoveAds";
    /**
     * Records whether the "dialog" branch of showIapScreen has already run for this activity
     * instance. onCreate resets it to false, so a re-created activity (for example after a
     * configuration change) may show the offer dialog again. Once it is true, and
     * show_offer_dialog_again is false while the next screen is still "dialog", showIapScreen
     * shows the loading overlay instead of a second dialog.
     */
    public boolean offerShown = false;
    /**
     * The product whose prices the main paywall shows. onCreate sets it to the fifth or sixth
     * product of BillingManager in single-payment mode, or to the first or second otherwise; the
     * price labels below are all built from it. It is public, so other classes can read it.
     */
    public ProductDetails selectedProduct;

    static {
        // Runs once when the class is initialized, before any instance exists, so DEFAULT_VALUE is
        // 0 by the time any handler reads it.
        DEFAULT_VALUE = 0;
    }

    /** DEFAULT_VALUE under the names the click handlers read. */
    public static final int Companion = 0;
    public static final int defaultCode = 0;

    /**
     * The right cross's exit (ClickDispatcher2 kind 1): the same as the other two exits, the offer
     * or screen that follows the paywall.
     */
    public final void closeScreen() {
        // Delegates with no state change of its own, so what follows is decided entirely by
        // offerShown and the remote config values read inside showIapScreen.
        showIapScreen();
    }

    /**
     * Chooses what follows the paywall from the remote string splash_iap_next_screen: "activity"
     * opens SubscriptionOfferActivity, "dialog" builds an offer dialog, "off" navigates at once,
     * "inter" shows the loading overlay first, and any other value also navigates at once. Because
     * Java's switch on a String calls hashCode on it, a null value from getRemoteString would make
     * the switch throw NullPointerException, whereas the guard above uses Objects.equals and
     * tolerates null.
     */
    public final void showIapScreen() {
        // Repeat guard. Example: the dialog was shown once (offerShown true),
        // show_offer_dialog_again is false and splash_iap_next_screen is still "dialog"; the user
        // leaves again, so the method skips a second dialog and goes through the loading overlay
        // to the next screen. If show_offer_dialog_again is true, the condition fails and the
        // dialog is built again.
        if (offerShown && !IapDialogUtils.getRemoteBoolean("show_offer_dialog_again")
                && Objects.equals(IapDialogUtils.getRemoteString("splash_iap_next_screen"), "dialog")) {
            // The overlay then calls navigateToNextScreen after its delay, so this path still ends
            // on the next screen.
            showLoadingThenNext();
            return;
        }
        // Cases "activity", "off" and "inter" return after acting, and "dialog" returns on every
        // path, so the navigateToNextScreen call after the switch is reached only through the
        // default branch.
        switch (IapDialogUtils.getRemoteString("splash_iap_next_screen")) {
            case "activity":
                // The offer screen replaces the paywall: finishAfterTransition removes this
                // activity once the new one is started, so going back from the offer does not
                // return here.
                Intent iapscreen = new Intent(this, SubscriptionOfferActivity.class);
                startActivity(iapscreen);
                finishAfterTransition();
                return;
            case "dialog": {
                // Set before any dialog is built, so it stays true even when the purchase flag
                // suppresses the dialog or a view check throws; the guard at the top of this
                // method therefore treats those cases as already shown.
                offerShown = true;
                // Selects which of two dialogs to build. Any value other than "fifty_off" and
                // "low_price", including null (Objects.equals is null-safe), takes the lifetime
                // dialog just below; those two values fall through to the discount dialog further
                // down.
                String iapoffertype = IapDialogUtils.getRemoteString("offer_screen_type");
                // The shared billing helper; both dialogs read display prices through its
                // getOfferPrice method.
                BillingManager billing = BillingManager.instance;
                if (!Objects.equals(iapoffertype, "fifty_off") && !Objects.equals(iapoffertype, "low_price")) {
                    // Handed to the close listener of the lifetime dialog; the 0 is passed through
                    // unchanged.
                    OfferCallable offerCallable = new OfferCallable(this, 0);
                    // Mode 0 is Context.MODE_PRIVATE. When isAppInPurchase is true, no dialog is
                    // built and the method returns without navigating, so the user stays on the
                    // paywall.
                    SharedPreferences sharedPreferences = getSharedPreferences("WhatsDeletedPref", 0);
                    sharedPreferences.edit();
                    if (!sharedPreferences.getBoolean("isAppInPurchase", false)) {
                        // The product is wrapped in a holder so that PurchaseClickListener
                        // receives a reference object rather than a copy of the field.
                        // seventhProduct may be null if billing has not filled it; the dialog
                        // still opens then, but the two price texts keep whatever the layout
                        // defines.
                        ValueHolder<ProductDetails> productRef = new ValueHolder<>();
                        productRef.value = BillingManager.seventhProduct;
                        // PauseDialog supplies the window style; the background is made
                        // transparent below so the layout's own shape shows instead of the dialog
                        // frame.
                        Dialog dialog = new Dialog(this, R.style.PauseDialog);
                        // Inflated with a null parent and attachToRoot false, so the root is
                        // returned detached and is later handed to the dialog whole through
                        // setContentView.
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.iap_life_time_offer_dialog, null, false);
                        int missingId;
                        // Each required view of the lifetime dialog is looked up in turn; the
                        // first one that is null stores its id in missingId and drops through to
                        // the throw after the chain. Some views (the ripple content,
                        // countdown_layout, imageView2, prices_container and txtStart) are only
                        // checked for presence and not kept, but a layout without them still fails
                        // here.
                        TextView actualPrice = (TextView) ViewSupport.findChildViewById(dialogView, R.id.actual_price);
                        if (actualPrice != null) {
                            CardView btnSub = (CardView) ViewSupport.findChildViewById(dialogView, R.id.btnSub);
                            if (btnSub != null) {
                                if ((RippleBackground) ViewSupport.findChildViewById(dialogView, com.karumi.dexter.R.id.content) != null) {
                                    if ((LinearLayout) ViewSupport.findChildViewById(dialogView, R.id.countdown_layout) != null) {
                                        TextView discountPrice = (TextView) ViewSupport.findChildViewById(dialogView, R.id.discount_price);
                                        if (discountPrice != null) {
                                            if ((ImageView) ViewSupport.findChildViewById(dialogView, R.id.imageView2) != null) {
                                                ImageView imgClose = (ImageView) ViewSupport.findChildViewById(dialogView, R.id.imgClose);
                                                if (imgClose != null) {
                                                    if ((LinearLayout) ViewSupport.findChildViewById(dialogView, R.id.prices_container) != null) {
                                                        View shine = ViewSupport.findChildViewById(dialogView, R.id.shine);
                                                        if (shine != null) {
                                                            if ((TextView) ViewSupport.findChildViewById(dialogView, R.id.txtStart) != null) {
                                                                // The dialog layout's root must be a
                                                                // ConstraintLayout; any other root type makes this
                                                                // cast throw ClassCastException even though every
                                                                // child was found.
                                                                ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;
                                                                NativeAdBinding lifetimeBinding = new NativeAdBinding(dialogRoot, actualPrice, btnSub, discountPrice, imgClose, shine);
                                                                dialog.setContentView(dialogRoot);
                                                                // getWindow() is checked for null before use; a
                                                                // Dialog built from an activity normally has a
                                                                // window, but the code does not rely on it.
                                                                if (dialog.getWindow() != null) {
                                                                    Window window = dialog.getWindow();
                                                                    // A ColorDrawable with colour 0 is fully transparent
                                                                    // (alpha, red, green and blue all zero), so the
                                                                    // rounded or padded dialog layout is drawn without
                                                                    // the theme's default window background behind it.
                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                }
                                                                // Logged before show(), so the event is recorded
                                                                // even if showing the dialog later fails.
                                                                IapDialogUtils.logAnalyticsEvent(this, "offer_life_time_show");
                                                                // Both calls are needed for a fully modal dialog:
                                                                // with them, neither back nor a touch outside the
                                                                // dialog dismisses it, so it closes only through the
                                                                // listeners attached to imgClose and btnSub.
                                                                dialog.setCanceledOnTouchOutside(false);
                                                                dialog.setCancelable(false);
                                                                // The close cross appears only when the remote flag
                                                                // allows it. The delay is a whole number of seconds
                                                                // from remote config turned into milliseconds: a
                                                                // value of 3 posts the call after 3 × 1000 = 3000 ms
                                                                // on the main thread, so the cross can be shown from
                                                                // the UI thread.
                                                                if (IapDialogUtils.getRemoteBoolean("show_iap_dialog_cross")) {
                                                                    new Handler(Looper.getMainLooper()).postDelayed(() -> IapDialogUtils.showCloseButtonAfterDelay(imgClose), IapDialogUtils.getRemoteLong("iap_dialog_close_btn_show_delay") * 1000);
                                                                } else {
                                                                    // GONE removes the cross from the layout as well as
                                                                    // hiding it; together with setCancelable(false),
                                                                    // btnSub is then the only control in this dialog
                                                                    // with a listener.
                                                                    imgClose.setVisibility(View.GONE);
                                                                }
                                                                if (productRef.value != null) {
                                                                    // The weekly price of the first product is shown as
                                                                    // the comparison price; if getOfferPrice returns
                                                                    // "$4.99", the text becomes "$4.99/Week". It reads
                                                                    // BillingManager.firstProduct directly, not the
                                                                    // holder.
                                                                    actualPrice.setText(billing.getOfferPrice(1, BillingManager.firstProduct) + "/Week");
                                                                    // Uses the same offer index 1 as the line above, but
                                                                    // on the seventh product, the one the buy button
                                                                    // will purchase through productRef.
                                                                    discountPrice.setText("Only " + billing.getOfferPrice(1, productRef.value) + " for the Lifetime Premium Access!");
                                                                }
                                                                // The close listener gets the dialog and the
                                                                // OfferCallable so that it can dismiss the dialog
                                                                // and run the follow-up work.
                                                                imgClose.setOnClickListener(new CloseClickListener(this, dialog, offerCallable));
                                                                // The purchase listener gets the holder rather than
                                                                // the product, so it reads whatever productRef.value
                                                                // holds when the button is tapped.
                                                                btnSub.setOnClickListener(new PurchaseClickListener(this, productRef, dialog));
                                                                dialog.show();
                                                                return;
                                                            } else {
                                                                // Each else branch below records the id whose lookup
                                                                // failed. The order mirrors the checks above, so the
                                                                // reported view is the first missing one in check
                                                                // order, not necessarily the only one.
                                                                missingId = R.id.txtStart;
                                                            }
                                                        } else {
                                                            missingId = R.id.shine;
                                                        }
                                                    } else {
                                                        missingId = R.id.prices_container;
                                                    }
                                                } else {
                                                    missingId = R.id.imgClose;
                                                }
                                            } else {
                                                missingId = R.id.imageView2;
                                            }
                                        } else {
                                            missingId = R.id.discount_price;
                                        }
                                    } else {
                                        missingId = R.id.countdown_layout;
                                    }
                                } else {
                                    missingId = com.karumi.dexter.R.id.content;
                                }
                            } else {
                                missingId = R.id.btnSub;
                            }
                        } else {
                            missingId = R.id.actual_price;
                        }
                        // Resources.getResourceName returns the full "package:type/entry" form, so
                        // the message reads like "Missing required view with ID:
                        // <package>:id/btnSub", which identifies the broken layout entry directly.
                        String missingName = "Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId));
                        throw new NullPointerException(missingName);
                    }
                    // Reached when the stored isAppInPurchase flag is true: nothing is shown and,
                    // unlike the other branches, no navigation happens.
                    return;
                }

                // From here on the offer type is "fifty_off" or "low_price". The
                // PremiumSetupCallable goes to the close listener of this dialog, just as the
                // OfferCallable went to the lifetime dialog's.
                PremiumSetupCallable setupCallable = new PremiumSetupCallable(this);
                SharedPreferences sharedPreferences = getSharedPreferences("WhatsDeletedPref", 0);
                sharedPreferences.edit();
                // Reads the same remote key a second time; this value, not iapoffertype, drives
                // the event name, the product choice and both listeners below.
                String offerType = IapDialogUtils.getRemoteString("offer_screen_type");
                // Same purchase check as the lifetime dialog: when the flag is set, this branch
                // returns without showing anything or navigating.
                if (!sharedPreferences.getBoolean("isAppInPurchase", false)) {
                    ValueHolder<ProductDetails> productRef = new ValueHolder<>();
                    Dialog dialog = new Dialog(this, R.style.PauseDialog);
                    // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before
                    // setContentView below; requesting a window feature after content has been
                    // added throws AndroidRuntimeException.
                    dialog.requestWindowFeature(1);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.iap_discount_offer_dialog, null, false);
                    int missingId;
                    // Same first-missing-view check as the lifetime dialog, over a longer list:
                    // this layout also needs countdown_layout_a, linearLayout, materialCardView,
                    // monthly and termsOfService, and keeps termsOfService for the terms text.
                    TextView actualPrice = (TextView) ViewSupport.findChildViewById(dialogView, R.id.actual_price);
                    if (actualPrice != null) {
                        CardView btnSub = (CardView) ViewSupport.findChildViewById(dialogView, R.id.btnSub);
                        if (btnSub != null) {
                            if ((RippleBackground) ViewSupport.findChildViewById(dialogView, com.karumi.dexter.R.id.content) != null) {
                                if ((LinearLayout) ViewSupport.findChildViewById(dialogView, R.id.countdown_layout) != null) {
                                    if ((EasyCountDownTextview) ViewSupport.findChildViewById(dialogView, R.id.countdown_layout_a) != null) {
                                        TextView discountPrice = (TextView) ViewSupport.findChildViewById(dialogView, R.id.discount_price);
                                        if (discountPrice != null) {
                                            if ((ImageView) ViewSupport.findChildViewById(dialogView, R.id.imageView2) != null) {
                                                ImageView imgClose = (ImageView) ViewSupport.findChildViewById(dialogView, R.id.imgClose);
                                                if (imgClose != null) {
                                                    if ((LinearLayout) ViewSupport.findChildViewById(dialogView, R.id.linearLayout) != null) {
                                                        if ((RelativeLayout) ViewSupport.findChildViewById(dialogView, R.id.materialCardView) != null) {
                                                            if ((TextView) ViewSupport.findChildViewById(dialogView, R.id.monthly) != null) {
                                                                View shine = ViewSupport.findChildViewById(dialogView, R.id.shine);
                                                                if (shine != null) {
                                                                    TextView termsOfService = (TextView) ViewSupport.findChildViewById(dialogView, R.id.termsOfService);
                                                                    if (termsOfService != null) {
                                                                        if ((TextView) ViewSupport.findChildViewById(dialogView, R.id.txtStart) != null) {
                                                                            ConstraintLayout dialogRoot = (ConstraintLayout) dialogView;
                                                                            NativeAdCardBinding offerBinding = new NativeAdCardBinding(dialogRoot, actualPrice, btnSub, discountPrice, imgClose, shine, termsOfService);
                                                                            dialog.setContentView(dialogRoot);
                                                                            if (dialog.getWindow() != null) {
                                                                                Window window = dialog.getWindow();
                                                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                                                            }

                                                                            // Builds the event name from the offer type, for
                                                                            // example "offer_low_price_show" or
                                                                            // "offer_fifty_off_show", so each variant is counted
                                                                            // separately.
                                                                            IapDialogUtils.logAnalyticsEvent(this, "offer_" + offerType + "_show");
                                                                            // Only setCancelable(false) is called here, yet a
                                                                            // touch outside also leaves the dialog open, because
                                                                            // Dialog cancels on outside touch only while it is
                                                                            // cancelable.
                                                                            dialog.setCancelable(false);
                                                                            if (IapDialogUtils.getRemoteBoolean("show_iap_dialog_cross")) {
                                                                                // Same delay rule as the lifetime dialog: the remote
                                                                                // value in seconds is multiplied by 1000, so 2 posts
                                                                                // the call after 2000 ms.
                                                                                new Handler(Looper.getMainLooper()).postDelayed(() -> IapDialogUtils.showCloseButtonAfterDelay(imgClose), 1000 * IapDialogUtils.getRemoteLong("iap_dialog_close_btn_show_delay"));
                                                                            } else {
                                                                                imgClose.setVisibility(View.GONE);
                                                                            }

                                                                            // The first product's weekly price is again the
                                                                            // comparison price, whichever offer type follows.
                                                                            actualPrice.setText(billing.getOfferPrice(1, BillingManager.firstProduct) + "/Week");
                                                                            String str;
                                                                            // Worked example for "low_price": if the fourth
                                                                            // product's index-0 price is "$0.99" and its index-1
                                                                            // price is "$4.99", the texts read "Only $0.99 to
                                                                            // Try" and "Auto-Renews at $4.99/week. Cancel
                                                                            // Anytime". The holder then points at the fourth
                                                                            // product for the subscribe listener.
                                                                            if (Objects.equals(offerType, "low_price")) {
                                                                                productRef.value = BillingManager.fourthProduct;
                                                                                discountPrice.setText("Only " + billing.getOfferPrice(0, productRef.value) + " to Try");
                                                                                str = "Auto-Renews at " + billing.getOfferPrice(1, productRef.value) + "/week. Cancel Anytime";
                                                                            } else if (Objects.equals(offerType, "fifty_off")) {
                                                                                productRef.value = BillingManager.thirdProduct;
                                                                                discountPrice.setText(billing.getOfferPrice(0, productRef.value) + "/Week");
                                                                                str = "Subscription will auto-renew. Cancel Anytime";
                                                                            } else {
                                                                                productRef.value = BillingManager.thirdProduct;
                                                                                discountPrice.setText(billing.getOfferPrice(0, productRef.value) + "/Week");
                                                                                str = "Subscription will auto-renew. Cancel Anytime";
                                                                            }

                                                                            // Set after the branch so every offer type leaves a
                                                                            // terms line under the button.
                                                                            termsOfService.setText(str);
                                                                            // The close listener receives the offer type, so
                                                                            // whatever it does after dismissing can tell the two
                                                                            // discount variants apart.
                                                                            imgClose.setOnClickListener(new OfferPurchaseListener(this, offerType, dialog, setupCallable));
                                                                            // Like the lifetime dialog, the subscribe listener
                                                                            // gets the holder, now pointing at the fourth or
                                                                            // third product depending on the offer type.
                                                                            btnSub.setOnClickListener(new SubscribeClickListener(this, offerType, productRef, dialog));
                                                                            dialog.show();
                                                                            return;
                                                                        } else {
                                                                            missingId = R.id.txtStart;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.termsOfService;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.shine;
                                                                }
                                                            } else {
                                                                missingId = R.id.monthly;
                                                            }
                                                        } else {
                                                            missingId = R.id.materialCardView;
                                                        }
                                                    } else {
                                                        missingId = R.id.linearLayout;
                                                    }
                                                } else {
                                                    missingId = R.id.imgClose;
                                                }
                                            } else {
                                                missingId = R.id.imageView2;
                                            }
                                        } else {
                                            missingId = R.id.discount_price;
                                        }
                                    } else {
                                        missingId = R.id.countdown_layout_a;
                                    }
                                } else {
                                    missingId = R.id.countdown_layout;
                                }
                            } else {
                                missingId = com.karumi.dexter.R.id.content;
                            }
                        } else {
                            missingId = R.id.btnSub;
                        }
                    } else {
                        missingId = R.id.actual_price;
                    }

                    // Same failure report as the lifetime dialog, naming the first missing view of
                    // iap_discount_offer_dialog in check order.
                    String missingName = "Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId));
                    throw new NullPointerException(missingName);
                }
                // Purchase flag already set: the method ends here without a dialog and without
                // navigation.
                return;
            }
            case "off":
                // "off" skips any offer and loading overlay and leaves the paywall at once.
                navigateToNextScreen();
                return;
            case "inter":
                // "inter" waits on the loading overlay for 500 or 3000 ms before navigating.
                showLoadingThenNext();
                return;
            default:
                break;
        }
        navigateToNextScreen();
    }

    /**
     * Starts the next activity and, on every path except one, finishes this one. The route depends
     * on prefs.isFirstUser(): when it is false, the static adInterval chooses the screen; when it
     * is true, the notification-listener setting decides between PermissionsActivity and
     * MainActivity. The exception is adsReady being true on the isFirstUser path, which only
     * finishes this activity.
     */
    public final void navigateToNextScreen() {
        // Starts false, so if reading the system setting fails below, the user is sent to
        // PermissionsActivity.
        boolean listenerEnabled = false;
        Intent intent;
        if (!prefs.isFirstUser()) {
            // Maps adInterval to a screen: 1 opens DisclaimerActivity; 8 or 4 open
            // PermissionsActivity; 3 or 2 open LanguageSelectionActivity; 7 opens MainActivity;
            // any other value, such as 0, 5 or 6, also opens PermissionsActivity. Example: an
            // interval of 3 fails the first two tests, meets the 3-or-2 test and starts
            // LanguageSelectionActivity.
            long interval = RecoverAppController.adInterval;
            if (interval == 1L) {
                intent = new Intent(this, DisclaimerActivity.class);
                this.startActivity(intent);
            } else if (interval != 8L && interval != 4L) {
                if (interval != 3L && interval != 2L) {
                    if (interval != 7L) {
                        intent = new Intent(this, PermissionsActivity.class);
                        this.startActivity(intent);
                    } else {
                        intent = new Intent(this, MainActivity.class);
                        this.startActivity(intent);
                    }
                } else {
                    intent = new Intent(this, LanguageSelectionActivity.class);
                    this.startActivity(intent);
                }
            } else {
                intent = new Intent(this, PermissionsActivity.class);
                this.startActivity(intent);
            }

        } else {
            // Cleared here so the flag set by showLoadingThenNext does not outlive this screen.
            RecoverAppController.trialActive = false;
            // A one-time flag: it is consumed by setting it back to false, then this activity just
            // finishes with plain finish(), without starting anything, and the screen below it on
            // the back stack shows. The next call takes the normal path.
            if (RecoverAppController.adsReady) {
                RecoverAppController.adsReady = false;
                finish();
                return;
            }
            try {
                ContentResolver contentResolver = this.getContentResolver();
                // The secure setting enabled_notification_listeners is a colon-separated list of
                // flattened component names, so testing whether it contains this package name
                // tells whether one of this app's listener services is enabled. When no listener
                // is enabled the value can be null; contains then throws NullPointerException, the
                // catch below logs it, and listenerEnabled stays false.
                String isEnabled = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
                Log.e("isEnabled", "" + isEnabled);
                String packageName = this.getPackageName();
                listenerEnabled = isEnabled.contains(packageName);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Without notification access the user goes to PermissionsActivity; with it, straight
            // to MainActivity.
            if (!listenerEnabled) {
                intent = new Intent(this, PermissionsActivity.class);
                this.startActivity(intent);
            } else {
                intent = new Intent(this, MainActivity.class);
                this.startActivity(intent);
            }
        }
        // Runs after every startActivity above, so the paywall is not left on the back stack; only
        // the adsReady path returns earlier.
        finishAfterTransition();
    }

    /**
     * Shows the loading overlay, then navigates after a short wait. trialActive is true for
     * exactly that wait: set here and cleared in the delayed task just before
     * navigateToNextScreen, which clears it again on one of its routes. If anything here throws,
     * for example because binding is still null or Glide rejects a destroyed activity, the catch
     * navigates at once.
     */
    public final void showLoadingThenNext() {
        try {
            RecoverAppController.trialActive = true;

            // The overlay stays up until the delayed navigation finishes the activity; nothing
            // hides it again.
            binding.layoutAdLoading.setVisibility(View.VISIBLE);
            // Glide loads the drawable resource into loadingImg asynchronously and ties the
            // request to this activity's lifecycle.
            RequestBuilder<Drawable> loadRequest = Glide.with(this).load(R.drawable.loading_animation);
            ImageView loadingImg = binding.loadingImg;
            loadRequest.into(loadingImg);
            // Example: with adLoading true the task runs after 500 ms, otherwise after 3000 ms.
            int delay = RecoverAppController.adLoading ? 500 : 3000;
            (new Handler(Looper.getMainLooper())).postDelayed(() -> { RecoverAppController.trialActive = false; navigateToNextScreen(); }, delay);

        } catch (Exception e) {
            // Fallback so that a failure while setting up the overlay still leaves the paywall
            // instead of stranding the user on it.
            navigateToNextScreen();
        }
    }

    /**
     * Resolves the colour resource to an ARGB int and wraps it in a single-colour ColorStateList,
     * so the image gets the same tint in every state (pressed, disabled and so on).
     * ImageViewCompat applies the tint list on older API levels as well as on newer ones.
     */
    public final void tintImage(ImageView imageView, int colorResId) {
        ColorStateList colorStateList = ColorStateList.valueOf(ColorResolver.getColor(this, colorResId));
        ImageViewCompat.setImageTintList(imageView, colorStateList);
    }

    /**
     * The light theme, used for "white" and for every iap_screens_bg value other than "black" or
     * "green". It shows the unlimited row, uses a white background, black labels and colorPrimary
     * icons, and gray column headers. Unlike the green theme it leaves both close crosses with
     * their layout tint, and it does not touch txtWeekly or txtOffer.
     */
    public final void applyDefaultColors() {
        // Only this theme makes layoutUnlimited visible; the black and green themes set it to
        // GONE.
        binding.layoutUnlimited.setVisibility(View.VISIBLE);
        binding.txtUnlimited.setTextColor(ColorResolver.getColor(this, R.color.black));
        ImageView imgUnlimited = binding.imgUnlimited;
        tintImage(imgUnlimited, R.color.colorPrimary);
        ImageView unlimitedTick = binding.unlimitedTick;
        tintImage(unlimitedTick, R.color.colorPrimary);
        ImageView unlimitedDash = binding.unlimitedDash;
        tintImage(unlimitedDash, R.color.colorPrimary);
        // White background with black text keeps the colorPrimary icons readable.
        binding.mainLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.white));
        // The coloured top tick; the green theme swaps in a white variant because its background
        // is colorPrimary.
        binding.icTickTop.setImageResource(R.drawable.ic_main_tick_prem);
        ImageView imgMsg = binding.imgMsg;
        tintImage(imgMsg, R.color.colorPrimary);
        ImageView msgTickPrem = binding.msgTickPrem;
        tintImage(msgTickPrem, R.color.colorPrimary);
        ImageView msgTickBasic = binding.msgTickBasic;
        tintImage(msgTickBasic, R.color.colorPrimary);
        binding.txtMsg.setTextColor(ColorResolver.getColor(this, R.color.black));
        ImageView imgMedia = binding.imgMedia;
        tintImage(imgMedia, R.color.colorPrimary);
        ImageView mediaTickPrem = binding.mediaTickPrem;
        tintImage(mediaTickPrem, R.color.colorPrimary);
        ImageView mediaTickBasic = binding.mediaTickBasic;
        tintImage(mediaTickBasic, R.color.colorPrimary);
        binding.txtMedia.setTextColor(ColorResolver.getColor(this, R.color.black));
        ImageView imgRemove = binding.imgRemove;
        tintImage(imgRemove, R.color.colorPrimary);
        binding.txtRemove.setTextColor(ColorResolver.getColor(this, R.color.black));
        ImageView removeTickPrem = binding.removeTickPrem;
        tintImage(removeTickPrem, R.color.colorPrimary);
        ImageView removeTickBasic = binding.removeTickBasic;
        tintImage(removeTickBasic, R.color.colorPrimary);
        ImageView imgVIP = binding.imgVIP;
        tintImage(imgVIP, R.color.colorPrimary);
        binding.txtVIP.setTextColor(ColorResolver.getColor(this, R.color.black));
        ImageView vipTickPrem = binding.vipTickPrem;
        tintImage(vipTickPrem, R.color.colorPrimary);
        ImageView vipTickBasic = binding.vipTickBasic;
        tintImage(vipTickBasic, R.color.colorPrimary);
        // The button card uses colorPrimary with white label text, the reverse of the green theme,
        // where the card is white and the label colorPrimary.
        binding.btnSub.setCardBackgroundColor(ColorResolver.getColor(this, R.color.colorPrimary));
        binding.txtStart.setTextColor(ColorResolver.getColor(this, R.color.white));
        binding.tryLimited.setTextColor(ColorResolver.getColor(this, R.color.black));
        // premium, basic and unLockAll are gray here but white in both dark themes.
        binding.premium.setTextColor(ColorResolver.getColor(this, R.color.gray));
        binding.basic.setTextColor(ColorResolver.getColor(this, R.color.gray));
        binding.unLockAll.setTextColor(ColorResolver.getColor(this, R.color.gray));
        binding.txtStartLikePro.setTextColor(ColorResolver.getColor(this, R.color.black));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before any work with views, as the Activity lifecycle requires.
        super.onCreate(savedInstanceState);
        // Inflated detached with a null parent; the root is later cast to FrameLayout and passed
        // to setContentView.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        int id;
        // Binds the layout, failing on the first required view that is missing
        if ((RelativeLayout) ViewSupport.findChildViewById(rootView, R.id.RL_table) != null) {
            if ((LinearLayout) ViewSupport.findChildViewById(rootView, R.id.Rl_upattributes) != null) {
                TextView basic = (TextView) ViewSupport.findChildViewById(rootView, R.id.basic);
                if (basic != null) {
                    CardView btnSub = (CardView) ViewSupport.findChildViewById(rootView, R.id.btnSub);
                    if (btnSub != null) {
                        // The ripple container is looked up by an id from another R class; it is
                        // later passed to the button animation together with shine and btnSub.
                        RippleBackground content = (RippleBackground) ViewSupport.findChildViewById(rootView, com.karumi.dexter.R.id.content);
                        if (content != null) {
                            ImageView crossBtn = (ImageView) ViewSupport.findChildViewById(rootView, R.id.crossBtn);
                            if (crossBtn != null) {
                                ImageView crossTwo = (ImageView) ViewSupport.findChildViewById(rootView, R.id.crossTwo);
                                if (crossTwo != null) {
                                    ImageView icTickTop = (ImageView) ViewSupport.findChildViewById(rootView, R.id.icTickTop);
                                    if (icTickTop != null) {
                                        ImageView imgMedia = (ImageView) ViewSupport.findChildViewById(rootView, R.id.imgMedia);
                                        if (imgMedia != null) {
                                            ImageView imgMsg = (ImageView) ViewSupport.findChildViewById(rootView, R.id.imgMsg);
                                            if (imgMsg != null) {
                                                ImageView imgRemove = (ImageView) ViewSupport.findChildViewById(rootView, R.id.imgRemove);
                                                if (imgRemove != null) {
                                                    ImageView imgUnlimited = (ImageView) ViewSupport.findChildViewById(rootView, R.id.imgUnlimited);
                                                    if (imgUnlimited != null) {
                                                        ImageView imgVIP = (ImageView) ViewSupport.findChildViewById(rootView, R.id.imgVIP);
                                                        if (imgVIP != null) {
                                                            RelativeLayout layoutAdLoading = (RelativeLayout) ViewSupport.findChildViewById(rootView, R.id.layoutAdLoading);
                                                            if (layoutAdLoading != null) {
                                                                if ((LinearLayout) ViewSupport.findChildViewById(rootView, R.id.layoutBottom) != null) {
                                                                    LinearLayout layoutUnlimited = (LinearLayout) ViewSupport.findChildViewById(rootView, R.id.layoutUnlimited);
                                                                    if (layoutUnlimited != null) {
                                                                        if ((LinearLayout) ViewSupport.findChildViewById(rootView, R.id.llWeekly) != null) {
                                                                            ImageView loadingImg = (ImageView) ViewSupport.findChildViewById(rootView, R.id.loadingImg);
                                                                            if (loadingImg != null) {
                                                                                // The layout root must be a FrameLayout; a different
                                                                                // root type throws ClassCastException here, in the
                                                                                // middle of the checks, before the remaining views
                                                                                // are looked up.
                                                                                FrameLayout rootLayout = (FrameLayout) rootView;
                                                                                ImageView mediaTickBasic = (ImageView) ViewSupport.findChildViewById(rootView, R.id.mediaTickBasic);
                                                                                if (mediaTickBasic != null) {
                                                                                    ImageView mediaTickPrem = (ImageView) ViewSupport.findChildViewById(rootView, R.id.mediaTickPrem);
                                                                                    if (mediaTickPrem != null) {
                                                                                        ImageView msgTickBasic = (ImageView) ViewSupport.findChildViewById(rootView, R.id.msgTickBasic);
                                                                                        if (msgTickBasic != null) {
                                                                                            ImageView msgTickPrem = (ImageView) ViewSupport.findChildViewById(rootView, R.id.msgTickPrem);
                                                                                            if (msgTickPrem != null) {
                                                                                                TextView premium = (TextView) ViewSupport.findChildViewById(rootView, R.id.premium);
                                                                                                if (premium != null) {
                                                                                                    TextView privacyLink = (TextView) ViewSupport.findChildViewById(rootView, R.id.privacyLink);
                                                                                                    if (privacyLink != null) {
                                                                                                        ImageView removeTickBasic = (ImageView) ViewSupport.findChildViewById(rootView, R.id.removeTickBasic);
                                                                                                        if (removeTickBasic != null) {
                                                                                                            ImageView removeTickPrem = (ImageView) ViewSupport.findChildViewById(rootView, R.id.removeTickPrem);
                                                                                                            if (removeTickPrem != null) {
                                                                                                                if ((LinearLayout) ViewSupport.findChildViewById(rootView, R.id.rlData) != null) {
                                                                                                                    View shine = ViewSupport.findChildViewById(rootView, R.id.shine);
                                                                                                                    if (shine != null) {
                                                                                                                        if ((RelativeLayout) ViewSupport.findChildViewById(rootView, R.id.tableattributes) != null) {
                                                                                                                            if ((RelativeLayout) ViewSupport.findChildViewById(rootView, R.id.toolBar) != null) {
                                                                                                                                TextView tryLimited = (TextView) ViewSupport.findChildViewById(rootView, R.id.tryLimited);
                                                                                                                                if (tryLimited != null) {
                                                                                                                                    TextView txtMedia = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtMedia);
                                                                                                                                    if (txtMedia != null) {
                                                                                                                                        TextView txtMsg = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtMsg);
                                                                                                                                        if (txtMsg != null) {
                                                                                                                                            TextView txtOffer = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtOffer);
                                                                                                                                            if (txtOffer != null) {
                                                                                                                                                TextView txtRemove = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtRemove);
                                                                                                                                                if (txtRemove != null) {
                                                                                                                                                    TextView txtStart = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtStart);
                                                                                                                                                    if (txtStart != null) {
                                                                                                                                                        TextView txtStartLikePro = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtStartLikePro);
                                                                                                                                                        if (txtStartLikePro != null) {
                                                                                                                                                            TextView txtUnlimited = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtUnlimited);
                                                                                                                                                            if (txtUnlimited != null) {
                                                                                                                                                                TextView txtVIP = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtVIP);
                                                                                                                                                                if (txtVIP != null) {
                                                                                                                                                                    TextView txtWeekly = (TextView) ViewSupport.findChildViewById(rootView, R.id.txtWeekly);
                                                                                                                                                                    if (txtWeekly != null) {
                                                                                                                                                                        TextView unLockAll = (TextView) ViewSupport.findChildViewById(rootView, R.id.unLockAll);
                                                                                                                                                                        if (unLockAll != null) {
                                                                                                                                                                            ImageView unlimitedDash = (ImageView) ViewSupport.findChildViewById(rootView, R.id.unlimitedDash);
                                                                                                                                                                            if (unlimitedDash != null) {
                                                                                                                                                                                ImageView unlimitedTick = (ImageView) ViewSupport.findChildViewById(rootView, R.id.unlimitedTick);
                                                                                                                                                                                if (unlimitedTick != null) {
                                                                                                                                                                                    ImageView vipTickBasic = (ImageView) ViewSupport.findChildViewById(rootView, R.id.vipTickBasic);
                                                                                                                                                                                    if (vipTickBasic != null) {
                                                                                                                                                                                        ImageView vipTickPrem = (ImageView) ViewSupport.findChildViewById(rootView, R.id.vipTickPrem);
                                                                                                                                                                                        if (vipTickPrem != null) {
                                                                                                                                                                                            // Built only after every check has passed.
                                                                                                                                                                                            // rootLayout is passed twice, as the root and again
                                                                                                                                                                                            // in a later position, so two binding fields can
                                                                                                                                                                                            // point at the same FrameLayout.
                                                                                                                                                                                            this.binding = new PremiumBinding(rootLayout, basic, btnSub, content, crossBtn, crossTwo, icTickTop, imgMedia, imgMsg, imgRemove, imgUnlimited, imgVIP, layoutAdLoading, layoutUnlimited, loadingImg, rootLayout, mediaTickBasic, mediaTickPrem, msgTickBasic, msgTickPrem, premium, privacyLink, removeTickBasic, removeTickPrem, shine, tryLimited, txtMedia, txtMsg, txtOffer, txtRemove, txtStart, txtStartLikePro, txtUnlimited, txtVIP, txtWeekly, unLockAll, unlimitedDash, unlimitedTick, vipTickBasic, vipTickPrem);
                                                                                                                                                                                            // The checked root becomes the visible content, so
                                                                                                                                                                                            // the binding fields refer to views that are
                                                                                                                                                                                            // actually on screen.
                                                                                                                                                                                            this.setContentView(rootLayout);
                                                                                                                                                                                            // prefs becomes usable only from here; calling
                                                                                                                                                                                            // navigateToNextScreen earlier would throw on prefs.
                                                                                                                                                                                            this.prefs = new PreferenceStore(this);
                                                                                                                                                                                            // Both flags are reset on every creation, so a
                                                                                                                                                                                            // previous trial overlay or offer dialog does not
                                                                                                                                                                                            // carry over into a new instance of this screen.
                                                                                                                                                                                            RecoverAppController.trialActive = false;
                                                                                                                                                                                            this.offerShown = false;
                                                                                                                                                                                            BillingManager billing = BillingManager.instance;
                                                                                                                                                                                            // The price lookups below run in the same call,
                                                                                                                                                                                            // right after initialize returns, and read
                                                                                                                                                                                            // BillingManager's static product fields as they
                                                                                                                                                                                            // stand at that moment; this method does not wait
                                                                                                                                                                                            // for the setup listener.
                                                                                                                                                                                            billing.initialize(this, false, BillingSetupListener.INSTANCE);
                                                                                                                                                                                            Log.d("asdaaaaaa", "Here" + IapDialogUtils.getRemoteBoolean("show_single_payment_offer") + "::" + IapDialogUtils.getRemoteBoolean("use_low_price_key"));

                                                                                                                                                                                            TextView priceText;
                                                                                                                                                                                            String priceLabel;
                                                                                                                                                                                            // Single-payment mode: the button reads "START NOW",
                                                                                                                                                                                            // txtOffer shows the index-0 price, and the weekly
                                                                                                                                                                                            // line states the trial length and the index-1
                                                                                                                                                                                            // renewal price. Example with price "$1.99", trial
                                                                                                                                                                                            // "3 days" and renewal "$4.99": txtOffer reads "Just
                                                                                                                                                                                            // $1.99" and txtWeekly "After 3 days trial, renews
                                                                                                                                                                                            // at $4.99 billed every week.".
                                                                                                                                                                                            if (IapDialogUtils.getRemoteBoolean("show_single_payment_offer")) {
                                                                                                                                                                                                binding.txtStart.setText("START NOW");
                                                                                                                                                                                                binding.txtOffer.setVisibility(View.VISIBLE);

                                                                                                                                                                                                ProductDetails product;
                                                                                                                                                                                                // use_low_price_key picks the alternative product in
                                                                                                                                                                                                // both modes: the sixth instead of the fifth here,
                                                                                                                                                                                                // the second instead of the first below.
                                                                                                                                                                                                if (IapDialogUtils.getRemoteBoolean("use_low_price_key")) {
                                                                                                                                                                                                    product = BillingManager.sixthProduct;
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    product = BillingManager.fifthProduct;
                                                                                                                                                                                                }

                                                                                                                                                                                                this.selectedProduct = product;
                                                                                                                                                                                                binding.txtOffer.setText("Just " + billing.getOfferPrice(0, product));
                                                                                                                                                                                                priceText = binding.txtWeekly;
                                                                                                                                                                                                priceLabel = "After " + billing.getFreeTrialPeriod(this.selectedProduct) + " trial, renews at " + billing.getOfferPrice(1, this.selectedProduct) + " billed every week.";
                                                                                                                                                                                            } else {
                                                                                                                                                                                                binding.txtOffer.setVisibility(View.GONE);

                                                                                                                                                                                                ProductDetails product;
                                                                                                                                                                                                if (IapDialogUtils.getRemoteBoolean("use_low_price_key")) {
                                                                                                                                                                                                    product = BillingManager.secondProduct;
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    product = BillingManager.firstProduct;
                                                                                                                                                                                                }

                                                                                                                                                                                                this.selectedProduct = product;
                                                                                                                                                                                                // Two offers means a free trial exists: the button
                                                                                                                                                                                                // changes to "START FREE TRIAL" and the label names
                                                                                                                                                                                                // the trial length and the renewal price. With one
                                                                                                                                                                                                // offer only the index-0 price is shown, for example
                                                                                                                                                                                                // "$4.99/Week", and the button keeps its layout
                                                                                                                                                                                                // text.
                                                                                                                                                                                                if (billing.getOfferCount(product) == 2) {
                                                                                                                                                                                                    binding.txtStart.setText("START FREE TRIAL");
                                                                                                                                                                                                    // sub_text_new picks the wording. Example with trial
                                                                                                                                                                                                    // "3 days" and price "$4.99": true gives " After
                                                                                                                                                                                                    // FREE 3 days Trial, renews at $4.99 billed every
                                                                                                                                                                                                    // week " (with a space at each end), false gives
                                                                                                                                                                                                    // "$4.99/Week after FREE 3 days trial".
                                                                                                                                                                                                    if (IapDialogUtils.getRemoteBoolean("sub_text_new")) {
                                                                                                                                                                                                        priceLabel = " After FREE " + billing.getFreeTrialPeriod(this.selectedProduct) + " Trial, renews at " + billing.getOfferPrice(1, this.selectedProduct) + " billed every week ";
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        priceLabel = billing.getOfferPrice(1, this.selectedProduct) + "/Week after FREE " + billing.getFreeTrialPeriod(this.selectedProduct) + " trial";
                                                                                                                                                                                                    }
                                                                                                                                                                                                    priceText = binding.txtWeekly;
                                                                                                                                                                                                } else if (billing.getOfferCount(this.selectedProduct) == 1) {
                                                                                                                                                                                                    priceText = binding.txtWeekly;
                                                                                                                                                                                                    priceLabel = billing.getOfferPrice(0, this.selectedProduct) + "/Week";
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    priceText = binding.txtWeekly;
                                                                                                                                                                                                    // Any other count, such as 0, shows this fixed text
                                                                                                                                                                                                    // instead of a price read from billing.
                                                                                                                                                                                                    priceLabel = "$ 3.99/Week";
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                            // Every branch above targets txtWeekly, so this
                                                                                                                                                                                            // single call writes whichever label was chosen.
                                                                                                                                                                                            priceText.setText(priceLabel);

                                                                                                                                                                                            // LinkMovementMethod makes links in privacyLink's
                                                                                                                                                                                            // text respond to taps; without it they would show
                                                                                                                                                                                            // but not open.
                                                                                                                                                                                            binding.privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
                                                                                                                                                                                            // All three exit controls start INVISIBLE, keeping
                                                                                                                                                                                            // their space in the layout. The switch below
                                                                                                                                                                                            // reveals exactly one of them through
                                                                                                                                                                                            // showCloseButtonAfterDelay, and the crosses that
                                                                                                                                                                                            // are not chosen stay invisible; an invisible view
                                                                                                                                                                                            // does not receive touches even though it has a
                                                                                                                                                                                            // listener.
                                                                                                                                                                                            binding.crossTwo.setVisibility(View.INVISIBLE);
                                                                                                                                                                                            binding.crossBtn.setVisibility(View.INVISIBLE);
                                                                                                                                                                                            binding.tryLimited.setVisibility(View.INVISIBLE);
                                                                                                                                                                                            String design = IapDialogUtils.getRemoteString("IAP_Design_Control");
                                                                                                                                                                                            // The remote value selects the exit style:
                                                                                                                                                                                            // "continue_ads" and any unknown value show the text
                                                                                                                                                                                            // link "OR CONTINUE WITH ADS"; "try_limited" shows
                                                                                                                                                                                            // "OR TRY LIMITED VERSION"; "cross_right" and
                                                                                                                                                                                            // "cross_left" reveal the matching cross and set the
                                                                                                                                                                                            // text link to GONE. A null value would make this
                                                                                                                                                                                            // switch throw NullPointerException.
                                                                                                                                                                                            switch (design) {
                                                                                                                                                                                                case "continue_ads":
                                                                                                                                                                                                    binding.tryLimited.setText("OR CONTINUE WITH ADS");
                                                                                                                                                                                                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "cross_right":
                                                                                                                                                                                                    IapDialogUtils.showCloseButtonAfterDelay(binding.crossBtn);
                                                                                                                                                                                                    binding.tryLimited.setVisibility(View.GONE);
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "cross_left":
                                                                                                                                                                                                    IapDialogUtils.showCloseButtonAfterDelay(binding.crossTwo);
                                                                                                                                                                                                    binding.tryLimited.setVisibility(View.GONE);
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "try_limited":
                                                                                                                                                                                                    binding.tryLimited.setText("OR TRY LIMITED VERSION");
                                                                                                                                                                                                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                                                                                                                                                                                                    break;
                                                                                                                                                                                                default:
                                                                                                                                                                                                    binding.tryLimited.setText("OR CONTINUE WITH ADS");
                                                                                                                                                                                                    IapDialogUtils.showCloseButtonAfterDelay(binding.tryLimited);
                                                                                                                                                                                            }

                                                                                                                                                                                            // The "activity" argument tells the animation helper
                                                                                                                                                                                            // which screen it is animating; the ripple content,
                                                                                                                                                                                            // the shine view and the button are handed over
                                                                                                                                                                                            // together.
                                                                                                                                                                                            IapDialogUtils.applyButtonAnimation(this, "activity", binding.content, binding.shine, binding.btnSub);
                                                                                                                                                                                            String background = IapDialogUtils.getRemoteString("iap_screens_bg");
                                                                                                                                                                                            // The switch is on hashCode first, then confirmed
                                                                                                                                                                                            // with equals, because different strings can share a
                                                                                                                                                                                            // hash code; only an exact "black" or "green" gets a
                                                                                                                                                                                            // dark theme.
                                                                                                                                                                                            int hashCode = background.hashCode();
                                                                                                                                                                                            // 93818879, 98619139 and 113101865 are the hash codes of "black", "green" and "white"
                                                                                                                                                                                            if (hashCode != 93818879) {
                                                                                                                                                                                                if (hashCode != 98619139) {
                                                                                                                                                                                                    if (hashCode == 113101865) {
                                                                                                                                                                                                        background.equals("white");
                                                                                                                                                                                                    }

                                                                                                                                                                                                    // Reached for "white", for any other string and for
                                                                                                                                                                                                    // the empty string; all of them get the light theme.
                                                                                                                                                                                                    this.applyDefaultColors();
                                                                                                                                                                                                } else if (background.equals("green")) {
                                                                                                                                                                                                    // Green theme: the whole screen takes colorPrimary
                                                                                                                                                                                                    // as background, so icons and labels turn white, the
                                                                                                                                                                                                    // button becomes a white card with colorPrimary
                                                                                                                                                                                                    // text, and the unlimited row is removed. It is the
                                                                                                                                                                                                    // only theme that tints both crosses, with
                                                                                                                                                                                                    // ic_close_color, so they stay visible on the
                                                                                                                                                                                                    // coloured background. txtUnlimited is set to black
                                                                                                                                                                                                    // even though its row is GONE.
                                                                                                                                                                                                    binding.txtUnlimited.setTextColor(ColorResolver.getColor(this, R.color.black));
                                                                                                                                                                                                    tintImage(binding.imgUnlimited, R.color.white);
                                                                                                                                                                                                    tintImage(binding.unlimitedTick, R.color.white);
                                                                                                                                                                                                    tintImage(binding.unlimitedDash, R.color.white);
                                                                                                                                                                                                    binding.layoutUnlimited.setVisibility(View.GONE);
                                                                                                                                                                                                    binding.mainLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorPrimary));
                                                                                                                                                                                                    tintImage(binding.crossBtn, R.color.ic_close_color);
                                                                                                                                                                                                    tintImage(binding.crossTwo, R.color.ic_close_color);
                                                                                                                                                                                                    binding.icTickTop.setImageResource(R.drawable.tick_top_white);
                                                                                                                                                                                                    tintImage(binding.imgMsg, R.color.white);
                                                                                                                                                                                                    tintImage(binding.msgTickPrem, R.color.white);
                                                                                                                                                                                                    tintImage(binding.msgTickBasic, R.color.white);
                                                                                                                                                                                                    binding.txtMsg.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    tintImage(binding.imgMedia, R.color.white);
                                                                                                                                                                                                    tintImage(binding.mediaTickPrem, R.color.white);
                                                                                                                                                                                                    tintImage(binding.mediaTickBasic, R.color.white);
                                                                                                                                                                                                    binding.txtMedia.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    tintImage(binding.imgRemove, R.color.white);
                                                                                                                                                                                                    binding.txtRemove.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    tintImage(binding.removeTickPrem, R.color.white);
                                                                                                                                                                                                    tintImage(binding.removeTickBasic, R.color.white);
                                                                                                                                                                                                    tintImage(binding.imgVIP, R.color.white);
                                                                                                                                                                                                    binding.txtVIP.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    tintImage(binding.vipTickPrem, R.color.white);
                                                                                                                                                                                                    tintImage(binding.vipTickBasic, R.color.white);
                                                                                                                                                                                                    binding.btnSub.setCardBackgroundColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    binding.tryLimited.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    binding.txtStart.setTextColor(ColorResolver.getColor(this, R.color.colorPrimary));
                                                                                                                                                                                                    binding.premium.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    binding.basic.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    binding.unLockAll.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                    binding.txtStartLikePro.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // A string that shares the "green" hash code but is
                                                                                                                                                                                                    // not "green" also gets the light theme.
                                                                                                                                                                                                    this.applyDefaultColors();
                                                                                                                                                                                                }
                                                                                                                                                                                            } else if (background.equals("black")) {
                                                                                                                                                                                                // Black theme: black background with white labels,
                                                                                                                                                                                                // while icons and the button card keep colorPrimary;
                                                                                                                                                                                                // the unlimited row is removed, as in the green
                                                                                                                                                                                                // theme. The crosses keep their layout tint here.
                                                                                                                                                                                                binding.txtUnlimited.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                tintImage(binding.imgUnlimited, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.unlimitedTick, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.unlimitedDash, R.color.colorPrimary);
                                                                                                                                                                                                binding.layoutUnlimited.setVisibility(View.GONE);
                                                                                                                                                                                                binding.mainLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.black));
                                                                                                                                                                                                binding.icTickTop.setImageResource(R.drawable.ic_main_tick_prem);
                                                                                                                                                                                                tintImage(binding.imgMsg, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.msgTickPrem, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.msgTickBasic, R.color.colorPrimary);
                                                                                                                                                                                                binding.txtMsg.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                tintImage(binding.imgMedia, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.mediaTickPrem, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.mediaTickBasic, R.color.colorPrimary);
                                                                                                                                                                                                binding.txtMedia.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                tintImage(binding.imgRemove, R.color.colorPrimary);
                                                                                                                                                                                                binding.txtRemove.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                tintImage(binding.removeTickPrem, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.removeTickBasic, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.imgVIP, R.color.colorPrimary);
                                                                                                                                                                                                binding.txtVIP.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                tintImage(binding.vipTickPrem, R.color.colorPrimary);
                                                                                                                                                                                                tintImage(binding.vipTickBasic, R.color.colorPrimary);
                                                                                                                                                                                                binding.btnSub.setCardBackgroundColor(ColorResolver.getColor(this, R.color.colorPrimary));
                                                                                                                                                                                                binding.tryLimited.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                binding.txtStart.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                binding.premium.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                binding.basic.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                binding.unLockAll.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                                binding.txtStartLikePro.setTextColor(ColorResolver.getColor(this, R.color.white));
                                                                                                                                                                                            } else {
                                                                                                                                                                                                this.applyDefaultColors();
                                                                                                                                                                                            }

                                                                                                                                                                                            // When isFirstUser() returns false, the event logged
                                                                                                                                                                                            // is "PremiumScreen_First", and when it returns
                                                                                                                                                                                            // true, "PremiumScreen_Next".
                                                                                                                                                                                            String screenEvent = !prefs.isFirstUser() ? "PremiumScreen_First" : "PremiumScreen_Next";
                                                                                                                                                                                            IapDialogUtils.logAnalyticsEvent(this, screenEvent);
                                                                                                                                                                                            // Logged on every successful creation, in addition
                                                                                                                                                                                            // to the first-or-next event above.
                                                                                                                                                                                            IapDialogUtils.logAnalyticsEvent(this, "EX_splash_premium_screen_show");
                                                                                                                                                                                            // Marked after both events are logged, so the
                                                                                                                                                                                            // isFirstUser() value used for the event name is
                                                                                                                                                                                            // read before this call.
                                                                                                                                                                                            prefs.setPremiumSeen();
                                                                                                                                                                                            // Each exit control gets its own listener type with
                                                                                                                                                                                            // a fixed kind number (3, 3 and 1), and the buy
                                                                                                                                                                                            // button gets kind 0; only the control revealed by
                                                                                                                                                                                            // the design switch above can be tapped.
                                                                                                                                                                                            binding.tryLimited.setOnClickListener(new TabClickListener(this, 3));
                                                                                                                                                                                            binding.crossTwo.setOnClickListener(new ActionClickListener2(this, 3));
                                                                                                                                                                                            binding.crossBtn.setOnClickListener(new ClickDispatcher2(this, 1));
                                                                                                                                                                                            binding.btnSub.setOnClickListener(new PremiumClickListener(this, 0));
                                                                                                                                                                                            // Normal end of onCreate; the throw below is reached
                                                                                                                                                                                            // only when some required view was not found.
                                                                                                                                                                                            return;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            // As in the dialog builders, each else branch
                                                                                                                                                                                            // records the id whose lookup failed, in the same
                                                                                                                                                                                            // order as the checks, so the first missing view is
                                                                                                                                                                                            // the one reported.
                                                                                                                                                                                            id = R.id.vipTickPrem;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        id = R.id.vipTickBasic;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    id = R.id.unlimitedTick;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                id = R.id.unlimitedDash;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            id = R.id.unLockAll;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        id = R.id.txtWeekly;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    id = R.id.txtVIP;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.txtUnlimited;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = R.id.txtStartLikePro;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.txtStart;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    id = R.id.txtRemove;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = R.id.txtOffer;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = R.id.txtMsg;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.txtMedia;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = R.id.tryLimited;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = R.id.toolBar;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.tableattributes;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.shine;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.rlData;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.removeTickPrem;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.removeTickBasic;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.privacyLink;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.premium;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.msgTickPrem;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.msgTickBasic;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.mediaTickPrem;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.mediaTickBasic;
                                                                                }
                                                                            } else {
                                                                                id = R.id.loadingImg;
                                                                            }
                                                                        } else {
                                                                            id = R.id.llWeekly;
                                                                        }
                                                                    } else {
                                                                        id = R.id.layoutUnlimited;
                                                                    }
                                                                } else {
                                                                    id = R.id.layoutBottom;
                                                                }
                                                            } else {
                                                                id = R.id.layoutAdLoading;
                                                            }
                                                        } else {
                                                            id = R.id.imgVIP;
                                                        }
                                                    } else {
                                                        id = R.id.imgUnlimited;
                                                    }
                                                } else {
                                                    id = R.id.imgRemove;
                                                }
                                            } else {
                                                id = R.id.imgMsg;
                                            }
                                        } else {
                                            id = R.id.imgMedia;
                                        }
                                    } else {
                                        id = R.id.icTickTop;
                                    }
                                } else {
                                    id = R.id.crossTwo;
                                }
                            } else {
                                id = R.id.crossBtn;
                            }
                        } else {
                            id = com.karumi.dexter.R.id.content;
                        }
                    } else {
                        id = R.id.btnSub;
                    }
                } else {
                    id = R.id.basic;
                }
            } else {
                id = R.id.Rl_upattributes;
            }
        } else {
            id = R.id.RL_table;
        }

        // The full resource name, for example "<package>:id/crossBtn", makes the message point at
        // the exact layout entry. Because this throw happens inside onCreate, the activity fails
        // to start.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Logs the back press and does not call the superclass method, so the default back handling,
     * which would finish the activity, does not run; the user has to leave through one of the exit
     * controls or the buy flow.
     */
    @Override
    public final void onBackPressed() {
        IapDialogUtils.logAnalyticsEvent(this, "EX_splash_premium_screen_back");
    }

    @Override
    public final void onResume() {
        // Adds nothing to the default: prices, theme and exit control are set only in onCreate, so
        // returning to this activity does not refresh them.
        super.onResume();
    }
}
