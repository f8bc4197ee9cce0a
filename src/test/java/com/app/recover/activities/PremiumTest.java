/*
 * Robolectric tests for the paywall reached during onboarding, the offer dialogs and offer screen
 * its exits lead to, the premium screen opened from Main, the upsell dialog on the recover screen,
 * and how a stored purchase is rechecked against the billing client. Billing is driven through
 * BillingClient's test hooks (product-details JSON and purchase lists) and BillingManager's static
 * product and purchase fields. Remote-config values set by remote() choose which exit, dialog or
 * offer layout appears. All of these statics, plus RecoverAppController's flags, survive between
 * tests, so reset() clears each one. Results are read from started intents, toasts,
 * ShadowDialog.getLatestDialog() and events logged through FirebaseAnalytics.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.BillingManager;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the paywall, its exits and offers, the in-app premium screen, the upsell dialog and the purchase state. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Toast text shown when Buy finds no product loaded; several tests assert it to prove no
     * purchase flow began.
     */
    private static final String NOTICE = "Please check your Internet Connection and Restart the Application";
    /**
     * Subscription details with two pricing phases: a free 3-day trial (0 micros, one cycle)
     * followed by a weekly charge of 4990000 micros, which is $4.99. The paywall turns this into
     * "START FREE TRIAL" and "$4.99/Week after FREE 3-day trial".
     */
    private static final String WEEKLY = "{\"productId\":\"weekly\",\"type\":\"subs\",\"title\":\"w\",\"name\":\"w\",\"description\":\"\","
            + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"b\",\"offerIdToken\":\"t\",\"offerTags\":[],\"pricingPhases\":["
            + "{\"formattedPrice\":\"Free\",\"priceAmountMicros\":0,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P3D\",\"recurrenceMode\":2,\"billingCycleCount\":1},"
            + "{\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1W\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}";
    /**
     * One-time product at 19990000 micros, shown in the lifetime offer dialog as "Only $19.99 for
     * the Lifetime Premium Access!".
     */
    private static final String LIFETIME = "{\"productId\":\"life\",\"type\":\"inapp\",\"title\":\"l\",\"name\":\"l\",\"description\":\"\","
            + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$19.99\",\"priceAmountMicros\":19990000,\"priceCurrencyCode\":\"USD\"}}";

    private final long interval = RecoverAppController.adInterval;

    @After
    public void reset() {
        RecoverAppController.adInterval = interval;
        RecoverAppController.adConfig = null;
        RecoverAppController.trialActive = false;
        RecoverAppController.showAds = false;
        RecoverAppController.adsAllowed = true;
        RecoverAppController.adShownCount = 0;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        // Drops the product details and purchases installed through the test hooks, so the next
        // test starts with an empty store.
        BillingClient.resetForTest();
        BillingManager.subsProductIds.clear();
        BillingManager.inAppProductIds.clear();
        BillingManager.setSubsProducts(Collections.emptyList());
        BillingManager.setInAppProducts(Collections.emptyList());
        BillingManager.firstProduct = null;
        BillingManager.weeklyProduct = null;
        BillingManager.seventhProduct = null;
        BillingManager.lifetimeProduct = null;
        BillingManager.hasSubsPurchase = false;
        BillingManager.hasInAppPurchase = false;
        BillingManager.purchasesSubs = null;
        BillingManager.purchasesInApp = null;
        BillingManager.subsChecked = false;
        BillingManager.inAppChecked = false;
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Unlike the onboarding tests, this helper advances the main looper in whole seconds; idle(0)
     * runs only tasks already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Arguments are read as key, value pairs, so an odd count throws. The singleton is installed
     * as adConfig so app code reads these defaults.
     */
    private static void remote(String... keyValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();
        RecoverAppController.adConfig.setDefaultsAsync(values);
    }

    /**
     * Returns null rather than failing when nothing started, so callers can assert that no screen
     * opened.
     */
    private static String next(Activity activity) {
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Looks for an event by name among everything logged so far, so an event logged earlier in the
     * same test also counts.
     */
    private static boolean logged(String event) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(context()).getLoggedEventsForTest()) {
            if (e.name.equals(event)) return true;
        }
        return false;
    }

    /** Onboarding flow 6: the disclaimer opens the paywall. */
    private static PremiumActivity openPaywall() {
        // Builds the disclaimer directly, skipping the splash, and builds the paywall from the
        // intent it started so the paywall gets the same extras.
        RecoverAppController.adInterval = 6;
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        disclaimer.findViewById(R.id.layoutNext).performClick();
        idle(0);
        Intent intent = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity paywall = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        idle(0);
        return paywall;
    }

    @Test
    public void paywallShowsFallbackPricesRevealsItsExitAndKeepsBack() {
        PremiumActivity paywall = openPaywall();
        // With no product details loaded, the paywall shows its fallback weekly price and hides
        // the offer line.
        assertEquals("$ 3.99/Week", paywall.binding.txtWeekly.getText().toString());
        assertEquals(View.GONE, paywall.binding.txtOffer.getVisibility());
        assertEquals(View.INVISIBLE, paywall.binding.tryLimited.getVisibility());
        assertEquals(View.INVISIBLE, paywall.binding.crossBtn.getVisibility());
        // Both exits start invisible; after one second the "continue with ads" exit appears.
        idle(1);
        assertEquals(View.VISIBLE, paywall.binding.tryLimited.getVisibility());
        assertEquals("OR CONTINUE WITH ADS", paywall.binding.tryLimited.getText().toString());
        // Back keeps the paywall open and only logs the back event.
        paywall.onBackPressed();
        assertFalse(paywall.isFinishing());
        assertTrue(logged("EX_splash_premium_screen_back"));
        // Buy with no product from the store: the notice, no purchase flow
        paywall.binding.btnSub.performClick();
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());

        // the right cross when the remote design says so
        remote("IAP_Design_Control", "cross_right");
        paywall = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle(1);
        assertEquals(View.VISIBLE, paywall.binding.crossBtn.getVisibility());
        assertEquals(View.GONE, paywall.binding.tryLimited.getVisibility());
    }

    @Test
    public void buyReachesTheStandInAndStaysUnpaid() throws Exception {
        // Installs both products in the billing client and registers their ids in BillingManager's
        // subscription and one-time lists.
        BillingClient.setProductDetailsForTest(WEEKLY, LIFETIME);
        BillingManager.subsProductIds.add("weekly");
        BillingManager.inAppProductIds.add("life");
        // openPaywall sets adInterval to 6 and runs the disclaimer step; the paywall under test is
        // a second one built without an intent.
        openPaywall();
        PremiumActivity paywall = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle(0);
        assertEquals("START FREE TRIAL", paywall.binding.txtStart.getText().toString());
        assertEquals("$4.99/Week after FREE 3-day trial", paywall.binding.txtWeekly.getText().toString());
        // The purchase flow ends in a user-cancel result, which is logged, and the purchase flag
        // in WhatsDeletedPref stays false.
        paywall.binding.btnSub.performClick();
        idle(0);
        assertTrue(logged("iapd_user_cancel_"));
        assertFalse(context().getSharedPreferences("WhatsDeletedPref", 0).getBoolean("isAppInPurchase", false));

        // the one-time lifetime product from the lifetime offer dialog: no crash, still unpaid
        remote("splash_iap_next_screen", "dialog");
        paywall.binding.tryLimited.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Only $19.99 for the Lifetime Premium Access!",
                ((TextView) dialog.findViewById(R.id.discount_price)).getText().toString());
        // Buying inside the dialog closes it, and nothing is recorded as purchased.
        dialog.findViewById(R.id.btnSub).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(context().getSharedPreferences("WhatsDeletedPref", 0).getBoolean("isAppInPurchase", false));
    }

    @Test
    public void offerDialogsCloseIntoTheNextScreen() {
        PremiumActivity paywall = openPaywall();
        // Values are strings. A close delay of "1" hides the dialog's close button for about a
        // second, which the 2 s idle outlasts.
        remote("splash_iap_next_screen", "dialog", "show_iap_dialog_cross", "true", "iap_dialog_close_btn_show_delay", "1");
        paywall.binding.crossTwo.performClick();
        Dialog lifetime = ShadowDialog.getLatestDialog();
        assertTrue(lifetime.isShowing());
        View close = lifetime.findViewById(R.id.imgClose);
        idle(2);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing shows the ad-loading layout, and Permissions starts only after the 4 s idle. On
        // this path trialActive stays false, unlike the "inter" path below.
        close.performClick();
        assertFalse(lifetime.isShowing());
        assertEquals(View.VISIBLE, paywall.binding.layoutAdLoading.getVisibility());
        idle(4);
        assertEquals(PermissionsActivity.class.getName(), next(paywall));
        assertFalse(RecoverAppController.trialActive);

        remote("splash_iap_next_screen", "dialog", "offer_screen_type", "low_price", "show_offer_dialog_again", "true");
        paywall = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        paywall.binding.crossBtn.performClick();
        Dialog discount = ShadowDialog.getLatestDialog();
        assertEquals("Auto-Renews at /week. Cancel Anytime",
                ((TextView) discount.findViewById(R.id.termsOfService)).getText().toString());
        // No weekly product is loaded, so buying from the discount dialog gives the notice toast
        // instead of a purchase flow.
        discount.findViewById(R.id.btnSub).performClick();
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());
        discount.findViewById(R.id.imgClose).performClick();
        idle(4);
        assertEquals(PermissionsActivity.class.getName(), next(paywall));
    }

    @Test
    public void offerScreenAndLoadingExits() {
        PremiumActivity paywall = openPaywall();
        // With "activity", the limited exit opens SubscriptionOfferActivity and finishes the
        // paywall, so back cannot return to it.
        remote("splash_iap_next_screen", "activity", "offer_screen_type", "fifty_off");
        paywall.binding.tryLimited.performClick();
        idle(0);
        Intent intent = shadowOf(paywall).getNextStartedActivity();
        assertEquals(SubscriptionOfferActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(paywall.isFinishing());
        SubscriptionOfferActivity offer = Robolectric.buildActivity(SubscriptionOfferActivity.class, intent).setup().get();
        idle(0);
        assertEquals("Try Same Features at 70% Off", offer.subscriptionBinding.titleText.getText().toString());
        // Subscribe with no product does not leave the offer screen; only the close button moves
        // on to Permissions.
        offer.subscriptionBinding.subscribeButton.performClick();
        offer.subscriptionBinding.closeButton.performClick();
        assertEquals(PermissionsActivity.class.getName(), next(offer));
        // the other two offer types: their crosses go on the same way
        remote("offer_screen_type", "low_price");
        offer = Robolectric.buildActivity(SubscriptionOfferActivity.class).setup().get();
        assertEquals("Get 70% off for the 1st purchase", offer.subscriptionBinding.titleText.getText().toString());
        offer.subscriptionBinding.closeButton.performClick();
        assertEquals(PermissionsActivity.class.getName(), next(offer));
        assertTrue(logged("SubscriptionOffer_low_price_cross"));
        remote("offer_screen_type", "one_time");
        offer = Robolectric.buildActivity(SubscriptionOfferActivity.class).setup().get();
        offer.lifetimeBinding.subscribeButton.performClick();
        offer.lifetimeBinding.closeButton.performClick();
        assertEquals(PermissionsActivity.class.getName(), next(offer));

        // On the "inter" path the cross sets trialActive and shows ad loading. Nothing starts
        // after 1 s, and Permissions starts by 4 s.
        remote("splash_iap_next_screen", "inter");
        paywall = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        paywall.binding.crossTwo.performClick();
        assertEquals(View.VISIBLE, paywall.binding.layoutAdLoading.getVisibility());
        assertTrue(RecoverAppController.trialActive);
        idle(1);
        assertNull(shadowOf(paywall).getNextStartedActivity());
        idle(3);
        assertEquals(PermissionsActivity.class.getName(), next(paywall));
    }

    @Test
    public void inAppPremiumFromMainWorksItsButtons() {
        // Main's premium item opens IAPInsideActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        main.findViewById(R.id.navPremium).performClick();
        idle(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IAPInsideActivity.class.getName(), intent.getComponent().getClassName());
        IAPInsideActivity inside = Robolectric.buildActivity(IAPInsideActivity.class, intent).setup().get();
        idle(1);
        assertEquals("$ 3.99/Week", inside.binding.txtWeekly.getText().toString());
        inside.binding.btnSub.performClick();
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, inside.binding.tryLimited.getVisibility());
        // Set by the test so the assertion below shows that closing the screen clears it.
        RecoverAppController.isIapScreenVisible = true;
        inside.binding.tryLimited.performClick();
        assertTrue(inside.isFinishing());
        assertFalse(RecoverAppController.isIapScreenVisible);
        assertTrue(logged("EX_inside_premium_screen_close"));

        // Each of the three exits, text, left cross and right cross, finishes the screen without
        // starting another.
        IAPInsideActivity again = Robolectric.buildActivity(IAPInsideActivity.class).setup().get();
        again.binding.crossTwo.performClick();
        assertTrue(again.isFinishing());
        again = Robolectric.buildActivity(IAPInsideActivity.class).setup().get();
        again.binding.crossBtn.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void upsellDialogOnStraightRecoverAndPaidUserSkipsOffers() throws Exception {
        // Shows the upsell as a dialog on the first straight click (counter 1), with its cross
        // enabled after a 1 s delay.
        remote("show_IAP_on_straight_click", "dialog", "iap_straight_click_counter", "1", "show_iap_dialog_cross", "true",
                "iap_dialog_close_btn_show_delay", "1", "splash_iap_next_screen", "dialog");
        // The activity is opened with the type extra it reads; building it is enough to raise the
        // upsell.
        Intent open = new Intent(context(), DeletedContainerActivity.class).putExtra("WHATSAPP_TYPE", "WhatsApp");
        Robolectric.buildActivity(DeletedContainerActivity.class, open).setup();
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        assertEquals("$ 3.99/Week", ((TextView) upsell.findViewById(R.id.line1)).getText().toString());
        upsell.findViewById(R.id.btnSub).performClick();
        assertEquals(NOTICE, ShadowToast.getTextOfLatestToast());
        // Three seconds outlast the 1 s close delay, so the close button can be clicked.
        idle(3);
        upsell.findViewById(R.id.imgClose).performClick();
        assertFalse(upsell.isShowing());

        // a purchase, set by this test through the stand-in's hook, makes the user paid
        BillingClient.setPurchasesForTest(BillingClient.ProductType.SUBS, Collections.singletonList(
                new Purchase("{\"productId\":\"weekly\",\"purchaseToken\":\"tok\",\"purchaseState\":1,\"acknowledged\":true}", "sig")));
        // Opening the paywall runs the purchase check. It stores the purchase flag and sets
        // showAds true and adsAllowed false.
        PremiumActivity paywall = openPaywall();
        assertTrue(context().getSharedPreferences("WhatsDeletedPref", 0).getBoolean("isAppInPurchase", false));
        assertTrue(RecoverAppController.showAds);
        assertFalse(RecoverAppController.adsAllowed);
        // the offer dialog is skipped for a paying user
        paywall.binding.tryLimited.performClick();
        // No new dialog was shown: the latest one is still the earlier upsell.
        assertEquals(upsell, ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashChecksTheStoredPurchaseWithTheStore() throws Exception {
        android.content.SharedPreferences prefs = context().getSharedPreferences("WhatsDeletedPref", 0);
        // A paid state stored on the device, with ads turned off, is set up for the splash to
        // confirm against the store.
        prefs.edit().putBoolean("isAppInPurchase", true).commit();
        RecoverAppController.adsAllowed = false;
        Robolectric.buildActivity(LoadingActivity.class).setup();
        idle(0);
        // the stand-in store holds no purchase: the stored one is not trusted
        assertFalse(prefs.getBoolean("isAppInPurchase", true));
        // Once the stored purchase is dropped, ads are allowed again.
        assertTrue(RecoverAppController.adsAllowed);

        // A one-time purchase of the lifetime id is enough for the splash to confirm the paid
        // state and keep ads off.
        BillingClient.setPurchasesForTest(BillingClient.ProductType.INAPP, Collections.singletonList(
                new Purchase("{\"productId\":\"life\",\"purchaseToken\":\"tok\",\"purchaseState\":1,\"acknowledged\":true}", "sig")));
        Robolectric.buildActivity(LoadingActivity.class).setup();
        idle(0);
        assertTrue(prefs.getBoolean("isAppInPurchase", false));
        assertFalse(RecoverAppController.adsAllowed);
    }
}
