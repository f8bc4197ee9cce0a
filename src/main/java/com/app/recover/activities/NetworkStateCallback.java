/*
 * Network callback for MainActivity that logs availability changes and, on each onAvailable,
 * launches NetworkAdCoroutine to try showing an interstitial.
 */
package com.app.recover.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final MainActivity activity;

    public NetworkStateCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAvailable(Network network) {
        Log.e( "AppController" , "onAvailable: ");
        // A new scope on the main dispatcher is built for each call, so the ad work runs on the
        // main thread whatever thread delivers the callback.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new NetworkAdCoroutine(activity, null)
        );

    }
    @Override
    public final void onLost(Network network) {
        Log.e( "AppController" , "onLost: ");
    }

}
