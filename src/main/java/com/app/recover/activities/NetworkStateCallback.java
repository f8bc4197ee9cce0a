package com.app.recover.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import rc.b0_2;
import rc.n0_2;

import wc.o_2;

/**
 * Lets MainActivity try an interstitial whenever a network becomes available.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final MainActivity activity;

    public NetworkStateCallback(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * Each call builds a new NetworkAdCoroutine, so every network that becomes available leads to
     * another interstitial attempt.
     */
    @Override
    public final void onAvailable(Network network) {
        RecoverAppController.RecoverAppControllerStatics controller = RecoverAppController.lock;
        controller = RecoverAppController.lock;
        Log.e( "AppController" , "onAvailable: ");
        n0_2 dispatchers = n0_2.a;
        a0.b_2.i(
                b0_2.a(o_2.a),
                null,
                new NetworkAdCoroutine(activity, null),
                3
        );

    }
    /**
     * Only logs; no ad or coroutine state is touched when a network goes away.
     */
    @Override
    public final void onLost(Network network) {
        RecoverAppController.RecoverAppControllerStatics controller = RecoverAppController.lock;
        controller = RecoverAppController.lock;
        Log.e( "AppController" , "onLost: ");
    }

}
