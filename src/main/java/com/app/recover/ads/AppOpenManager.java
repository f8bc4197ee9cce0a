/*
 * Loads and shows an app-open ad when the app comes back to the foreground. The constructor
 * registers the object for the controller's activity lifecycle callbacks and as a process
 * lifecycle observer. Started and resumed callbacks keep currentActivity pointing at the newest
 * activity. On each process ON_START it shows a cached ad less than four hours old, or else
 * fetches one. This happens only when both RecoverAppController.showAds and trialActive are false.
 * fetchAd's load callback is the only place that stores a new ad and its load time, so an ad
 * loaded now is shown at a later ON_START.
 */
package com.app.recover.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.OpenAdScreenCallback;

import com.app.recover.activities.RecoverAppController;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final RecoverAppController controller;
    public final String logTag = "OpenAd";
    /**
     * Last loaded ad; it is replaced on the next successful load and never set back to null here.
     */
    public AppOpenAd appOpenAd;
    /**
     * Wall-clock milliseconds at which appOpenAd arrived; isAdAvailable measures its age from
     * here.
     */
    public long loadTime;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so the value is shared by every instance; onStart neither shows nor keeps a valid ad
     * while it is true.
     */
    public static boolean isShowingAd;

    public AppOpenManager(RecoverAppController controller) {
        this.controller = controller;
        // Activity tracking starts here, so activities that started before construction are
        // recorded only on their next start or resume.
        controller.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner dispatches ON_START when the app's first activity starts after all
        // were stopped, so onStart runs per return to the foreground, not per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Log.e(logTag, "onStart: ");
        if (!RecoverAppController.showAds && !RecoverAppController.trialActive) {
            // currentActivity is expected to be non-null here. onActivityDestroyed clears it for
            // any destroyed activity, not only the current one.
            // Nothing happens while the ad's own AdActivity is on top.
            if (!"AdActivity".equals(currentActivity.getClass().getSimpleName())) {
                boolean isLoadingActivity = "LoadingActivity".equals(currentActivity.getClass().getSimpleName());
                // The else branch covers both "an ad is already showing" and "no valid ad". In the
                // first case fetchAd returns at once while the cached ad is under four hours old.
                // When the loading screen is current and an ad is ready, nothing is shown or
                // fetched, and the ad stays for the next ON_START.
                if (!isShowingAd && isAdAvailable()) {
                    // No open ad over the loading screen
                    if (!isLoadingActivity) {
                        OpenAdScreenCallback fullScreenContentCallback = new OpenAdScreenCallback(this);
                        // The content callback must be attached before show so the ad's
                        // full-screen events reach OpenAdScreenCallback.
                        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        appOpenAd.show(currentActivity);
                    }
                } else {
                    fetchAd();
                }
            }
        }
    }

    public final void fetchAd() {
        Log.e(logTag, "fetchAd: ");
        // A still-valid ad is never replaced by a new request.
        if (isAdAvailable())
            return;
        // Each call builds a new callback and overwrites the field, so the field holds the
        // callback of the latest request.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
                Log.e(logTag, "onAdLoaded: ");
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // A failed load changes no state; the next ON_START without a valid ad tries
                // again.
                Log.e(logTag, "onAdFailedToLoad: " + error.getMessage());
            }

        };
        AdRequest request = new AdRequest.Builder().build();
        // The controller serves as the Context, and the ad unit id comes from the string resource.
        AppOpenAd.load(controller, controller.getResources().getString(R.string.open_admob_id), request, loadCallback);
    }

    // A loaded ad is usable for four hours
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 h × 3600 s × 1000. An ad loaded 3 h 59 min ago counts as available; at
        // exactly 4 h the strict comparison fails and it is treated as expired.
        if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L)
            return true;
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Set on both start and resume, so the value follows whichever activity most recently
        // reached either state.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * The pre and post callbacks only check their argument and forward to the interface's default
     * methods.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostCreated(activity, bundle);
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostDestroyed(activity);
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostPaused(activity);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostResumed(activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        Application.ActivityLifecycleCallbacks.super.onActivityPostSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostStarted(activity);
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPostStopped(activity);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, bundle);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPreDestroyed(activity);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPrePaused(activity);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPreResumed(activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        Application.ActivityLifecycleCallbacks.super.onActivityPreSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPreStarted(activity);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Application.ActivityLifecycleCallbacks.super.onActivityPreStopped(activity);
    }
}
