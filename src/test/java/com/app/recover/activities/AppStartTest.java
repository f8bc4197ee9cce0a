/*
 * Checks what the manifest's Application sets up when it starts, reading the results from
 * RecoverAppController's static fields rather than from any screen. Robolectric runs onCreate once
 * before each test. The third test edits the "WhatsDeletedPref" preferences and adConfig, then
 * calls onCreate again so the purchase and trial rules are evaluated once more. Static fields
 * outlive a single test, so that test puts adConfig back to null at the end.
 */
package com.app.recover.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Application from the manifest starts: ads configuration, remote config on network, purchase and trial. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Robolectric builds the Application named in the manifest, so this cast holds only while that
     * class is RecoverAppController.
     */
    private RecoverAppController app() {
        return (RecoverAppController) ApplicationProvider.getApplicationContext();
    }

    @Test
    public void onCreateConfiguresAdsAndRegistersTheNetworkCallback() {
        RecoverAppController app = app();
        assertEquals(app, RecoverAppController.instance);
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals("G", configuration.getMaxAdContentRating());
        assertEquals(1, configuration.getTagForChildDirectedTreatment());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean registered = false;
        // The OR keeps registered true once any ConnectivityCallback is found; other callbacks on
        // the same ConnectivityManager do not change it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            registered |= callback instanceof ConnectivityCallback;
        }
        assertTrue(registered);
        // no purchase and no remote trial: ads are shown
        assertFalse(RecoverAppController.showAds);
    }

    @Test
    public void networkAvailableLoadsRemoteConfigAndTheOnboardingFlow() {
        RecoverAppController app = app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Robolectric delivers no network change by itself, so onAvailable is called directly
            // and the main looper is idled to run whatever the callback posted.
            if (callback instanceof ConnectivityCallback) callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(RecoverAppController.adConfig);
        // the stand-in keeps only the app's own defaults: "release_native" is the empty JSON object
        assertEquals("{}", RecoverAppController.adConfig.getString("release_native"));
        assertEquals(0L, RecoverAppController.adInterval);
    }

    @Test
    public void purchaseAndTrialDecideShowAds() {
        RecoverAppController app = app();
        // commit writes synchronously, so the value is stored before onCreate reads the
        // preferences again.
        app.getSharedPreferences("WhatsDeletedPref", 0).edit().putBoolean("isAppInPurchase", true).commit();
        app.onCreate();
        assertTrue(RecoverAppController.showAds);

        app.getSharedPreferences("WhatsDeletedPref", 0).edit().putBoolean("isAppInPurchase", false)
                .putLong("isRewarded", System.currentTimeMillis()).commit();
        Map<String, Object> remote = new HashMap<>();
        remote.put("free_trial_ads", true);
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();
        RecoverAppController.adConfig.setDefaultsAsync(remote);
        app.onCreate();
        assertTrue(RecoverAppController.showAds);

        // 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms; a reward stamped that long ago no longer turns
        // showAds on, while the one stamped at the current time above did.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        app.getSharedPreferences("WhatsDeletedPref", 0).edit().putLong("isRewarded", fourDaysAgo).commit();
        app.onCreate();
        assertFalse(RecoverAppController.showAds);
        // later tests start without the remote trial
        RecoverAppController.adConfig.setDefaultsAsync(new HashMap<>());
        RecoverAppController.adConfig = null;
    }
}
