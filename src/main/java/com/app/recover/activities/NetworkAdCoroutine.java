package com.app.recover.activities;

import android.util.Log;

import ads.AdManager;

import bc.e_2;
import bc.h_2;

import hc.p_2;

import zb.d_2;

/**
 * Body that shows an interstitial for MainActivity, creating the shared AdManager first when none
 * exists.
 */
@e_2(
        c = "com.app.recover.activities.MainActivity$checkNetworkAndCallInter$networkCallback$1$onAvailable$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NetworkAdCoroutine extends h_2 implements p_2 {
    public final MainActivity activity;

    // Builds a fresh instance from p2 and runs its body at once, returning unit whatever the body
    // did.
    @Override
    public final Object g(Object p1, Object p2) {
        NetworkAdCoroutine coroutine = new NetworkAdCoroutine(this.activity, (d_2) p2);
        wb.h_2 unit = wb.h_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
        z.c_2.o(result);
        try {
            // The shared AdManager is created on first use, with this activity as its constructor
            // argument.
            if (AdManager.instance == null) {
                h4.a_2.i(this.activity);
                AdManager.instance = new AdManager(this.activity);
            }
            AdManager adManager = AdManager.instance;
            h4.a_2.i(adManager);
            adManager.showInterstitial(this.activity);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("GoogleAds_", "error on main " + exception.getMessage());
        }

        return wb.h_2.a;
    }

    @Override
    public final d_2<wb.h_2> k(Object value, d_2<?> completion) {
        return (d_2<wb.h_2>) (d_2) new NetworkAdCoroutine(this.activity, (d_2) completion);
    }

    public NetworkAdCoroutine(MainActivity activity, d_2<? super NetworkAdCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
    }
}
