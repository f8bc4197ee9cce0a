/*
 * Coroutine body launched when a network becomes available. It creates the shared AdManager
 * singleton on first use, then asks it to show an interstitial on the given MainActivity. Any
 * Exception thrown on the way is printed and logged rather than passed to the coroutine, and the
 * result is always Unit. The body never suspends.
 */
package com.app.recover.activities;

import android.util.Log;

import ads.AdManager;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.app.recover.activities.MainActivity$checkNetworkAndCallInter$networkCallback$1$onAvailable$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NetworkAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance with the given continuation and runs its body at once, instead
        // of going through create.
        NetworkAdCoroutine coroutine = new NetworkAdCoroutine(this.activity, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any ad work starts.
        ResultKt.throwOnFailure(result);
        try {
            // The static instance is created lazily; later runs reuse the same AdManager.
            if (AdManager.instance == null) {
                Intrinsics.checkNotNull(this.activity);
                AdManager.instance = new AdManager(this.activity);
            }
            AdManager adManager = AdManager.instance;
            Intrinsics.checkNotNull(adManager);
            adManager.showInterstitial(this.activity);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("GoogleAds_", "error on main " + exception.getMessage());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NetworkAdCoroutine(this.activity, (Continuation) completion);
    }

    public NetworkAdCoroutine(MainActivity activity, Continuation<? super NetworkAdCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }
}
