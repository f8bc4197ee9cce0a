/*
 * Exercises the app's ad and analytics wiring: how the remote config JSON becomes the single ad
 * config, which screens ask for native ads, how back navigation runs through the interstitial,
 * when the app-open ad is requested, and which analytics events are recorded. Most of this state
 * lives in static fields of RecoverAppController and in ad singletons, so reset() puts it back
 * after every test. remote() feeds Remote Config defaults, fetched() then completes the fetch
 * handler by hand, and idle() advances the main looper so posted ad callbacks run. Results are
 * read from view visibility, static flags and ShadowLog tags.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import ads.AdManager;
import ads.InterstitialAdManager;
import app.recover.handlers.TaskCompleteHandler;
import app.util.IapDialogUtils;
import com.app.recover.ads.AppOpenManager;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Issue 9: the ad config, the native/banner slots, interstitials, the app-open ad and analytics on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsPlumbingTest {

    @After
    public void reset() {
        // These statics outlive each test's activities, and the Application is shared. Leaving any
        // of them set would let one test's ad config or counters decide the next test's slots.
        RecoverAppController.appOpenAd = null;
        RecoverAppController.adConfig = null;
        RecoverAppController.showAds = false;
        RecoverAppController.adEnabled = true;
        RecoverAppController.adCounter = 0;
        RecoverAppController.trialActive = false;
        // Empty defaults, so no key set by remote() carries over into the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        // Clearing the singletons makes the next test build new managers instead of reusing ones
        // built during this test.
        AdManager.instance = null;
        InterstitialAdManager.instance = null;
    }

    private static RecoverAppController app() {
        return (RecoverAppController) ApplicationProvider.getApplicationContext();
    }

    /**
     * idleFor moves the looper's clock forward by millis and runs every task due by then; idle(0)
     * runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the arguments as key-value pairs, so remote("inter_direction", "back") maps that key
     * to "back"; an odd count makes keyValues[i + 1] go out of range.
     */
    private static void remote(String... keyValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) values.put(keyValues[i], keyValues[i + 1]);
        // Also points the app's adConfig at the Remote Config instance, so the app reads the
        // values set here as defaults.
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();
        RecoverAppController.adConfig.setDefaultsAsync(values);
    }

    /** Remote Config's fetch-and-activate completes: the app reads "release_native" into its one ad config. */
    private static void fetched(String adConfigJson) {
        remote("release_native", adConfigJson);
        // Calls the completion handler directly with a successful task, passing the same key and
        // 1, instead of doing a network fetch.
        new TaskCompleteHandler(app(), "release_native", 1).onComplete(Tasks.forResult(true));
    }

    @Test
    public void adConfigJsonDecidesEachSlot() {
        fetched("{\"config\":{\"id\":\"ca-app-pub-3940256099942544/2247696110\",\"show\":true},"
                + "\"languageNative\":{\"id\":\"x\",\"show\":false}}");
        assertTrue(RecoverAppController.appOpenAd.config.getShow());
        // assertSame rather than assertEquals: both accessors return the very object the JSON
        // built.
        assertSame(RecoverAppController.appOpenAd, RecoverAppController.Companion.getAdsConfig());
        assertSame(RecoverAppController.appOpenAd, RecoverAppController.Companion.getLock());

        // the disclaimer's slot is on: it asks, and hides on no fill
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        idle(0);
        assertEquals(View.GONE, disclaimer.binding.adsContainer.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("GoogleAds_").toString().contains("native failed"));

        // the language screen's slot is off: hidden without asking
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        assertEquals(View.GONE, language.binding.adsContainer.getVisibility());

        // an empty or broken value leaves no config: every slot hidden
        fetched("not json");
        // A value that fails to parse clears the config instead of keeping the previous one.
        assertNull(RecoverAppController.appOpenAd);
        disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertEquals(View.GONE, disclaimer.binding.adsContainer.getVisibility());
    }

    @Test
    public void payingUserAsksForNoAd() {
        // commit() writes synchronously, so the flag is stored before onCreate runs again and
        // reads it.
        app().getSharedPreferences("WhatsDeletedPref", 0).edit().putBoolean("isAppInPurchase", true).commit();
        app().onCreate();
        assertTrue(RecoverAppController.showAds);
        fetched("{\"config\":{\"id\":\"x\",\"show\":true}}");
        // Clears the logs from onCreate and the fetch, so the checks below see only what the
        // disclaimer screen does.
        ShadowLog.clear();
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertEquals(View.GONE, disclaimer.binding.adsContainer.getVisibility());
        // Even though the slot's show flag is true, the native manager never starts a load for a
        // paying user, and no app-open fetch is logged.
        assertFalse(AdManager.instance.isLoading());
        idle(0);
        assertTrue(ShadowLog.getLogsForTag("GoogleAds_").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("OpenAd").toString().contains("fetchAd"));
    }

    @Test
    public void statusSaverBackGoesThroughTheInterstitialAndCloses() {
        remote("inter_direction", "back");
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        idle(0);
        saver.onBackPressed();
        idle(0);
        // the interstitial path ran (its counters reset) and, with no fill, the screen closed
        assertFalse(RecoverAppController.adEnabled);
        assertEquals(0, RecoverAppController.adCounter);
        assertTrue(saver.isFinishing());
        assertFalse(AdManager.isAdShowing);
    }

    @Test
    public void containerBackGoesThroughTheInterstitialAndCloses() {
        remote("inter_direction", "back");
        Intent intent = new Intent(app(), DeletedContainerActivity.class).putExtra("WHATSAPP_TYPE", "WhatsApp");
        DeletedContainerActivity container = Robolectric.buildActivity(DeletedContainerActivity.class, intent).setup().get();
        idle(0);
        container.onBackPressed();
        idle(0);
        assertFalse(RecoverAppController.adEnabled);
        // The interstitial manager's singleton is null once the back path has run.
        assertNull(InterstitialAdManager.instance);
        assertTrue(container.isFinishing());
    }

    @Test
    public void returningToTheForegroundAsksForAnAppOpenAd() throws Exception {
        // One process, one Application: drop the app-open managers that earlier tests' Applications
        // left on the static process lifecycle (a real process has only this one)
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // mObserverMap is private inside LifecycleRegistry, so it is read through reflection.
        // Matching entries are collected first and removed afterwards, because removing them
        // during the loop would change the map being walked.
        java.lang.reflect.Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        java.util.List<LifecycleObserver> stale = new java.util.ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(registry)) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            // Only AppOpenManagers bound to another Application are removed; the current app's own
            // manager stays registered.
            if (observer instanceof AppOpenManager && ((AppOpenManager) observer).controller != app()) {
                stale.add((LifecycleObserver) observer);
            }
        }
        for (LifecycleObserver observer : stale) registry.removeObserver(observer);
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                app().getPackageName() + ".lifecycle-process");
        // Starting the first activity moves the process lifecycle to started, which shows in the
        // log as a fetchAd call.
        ActivityController<DisclaimerActivity> screen = Robolectric.buildActivity(DisclaimerActivity.class).setup();
        try {
            idle(0);
            assertTrue(ShadowLog.getLogsForTag("OpenAd").toString().contains("fetchAd"));
            screen.pause().stop();
            // ProcessLifecycleOwner reports the move to the background only after a delay once the
            // last activity stops. Idling for 1000 ms passes that delay, so the return counts as a
            // new start.
            idle(1000);
            ShadowLog.clear();
            // Coming back to the foreground must log a new fetchAd and, with no fill,
            // onAdFailedToLoad.
            screen.start().resume();
            idle(0);
            String log = ShadowLog.getLogsForTag("OpenAd").toString();
            assertTrue(log, log.contains("fetchAd"));
            assertTrue(log, log.contains("onAdFailedToLoad"));
        } finally {
            // the process-wide lifecycle is static: leave it stopped, as a fresh process starts
            screen.pause().stop().destroy();
            idle(1000);
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        }
    }

    @Test
    public void analyticsLogsTheScreensEventsAndDropsBadNames() {
        Context context = app();
        // Setting up the disclaimer screen logs its own first-open event, DisclaimerScreen_first.
        Robolectric.buildActivity(DisclaimerActivity.class).setup();
        // The trailing space makes "Media " a name Firebase does not accept as an event name, so
        // it must not appear among the logged names.
        IapDialogUtils.logAnalyticsEvent(context, "Media ");
        IapDialogUtils.logEvent(context, "Main_wa_status");
        StringBuilder names = new StringBuilder();
        // Each name is followed by a comma, so contains("Main_wa_status,") matches the whole name
        // and not just a prefix of a longer one.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(context).getLoggedEventsForTest()) {
            names.append(e.name).append(',');
        }
        assertTrue(names.toString(), names.toString().contains("DisclaimerScreen_first,"));
        assertTrue(names.toString(), names.toString().contains("Main_wa_status,"));
        assertFalse(names.toString(), names.toString().contains("Media"));
    }
}
