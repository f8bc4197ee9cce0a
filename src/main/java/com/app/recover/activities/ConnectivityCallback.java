/*
 * Sets up remote config every time a network becomes available and starts a fetch whose outcome
 * goes to the controller. onAvailable stores the shared remote config client in the controller's
 * static adConfig field. It then applies a one-hour minimum fetch interval and registers a default
 * for the "release_native" key. Finally it calls fetchAndActivate and hands completion to a
 * TaskCompleteHandler built from the controller, that key and 1. onLost only logs, so losing the
 * network leaves adConfig and its values as they are.
 */
package com.app.recover.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import kotlin.Pair;

import app.recover.handlers.TaskCompleteHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered as a network callback, so onAvailable can run once per network that comes up, and
 * each run repeats the whole setup.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final RecoverAppController appController;

    public ConnectivityCallback(RecoverAppController appController) {
        this.appController = appController;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        RecoverAppController.Companion companion = RecoverAppController.INSTANCE;
        RecoverAppController.Companion companion2 = RecoverAppController.INSTANCE;
        Log.e("AppController", "onAvailable: ");
        // One key serves twice: as the only default entry and as the key passed to the completion
        // handler.
        String str = "release_native";

        // getInstance returns the default shared instance, so repeated onAvailable calls rebind
        // adConfig to the same object.
        RecoverAppController.adConfig = FirebaseRemoteConfig.getInstance();

        // Remote config settings with a one hour minimum fetch interval
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        long minimumFetchInterval = 3600;
        if (minimumFetchInterval < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. 3600 is an invalid argument");
        }
        settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval);
        FirebaseRemoteConfigSettings remoteConfigSettings = settingsBuilder.build();
        RecoverAppController.adConfig.setConfigSettingsAsync(remoteConfigSettings);

        // Default values for the remote config
        Map<String, Object> default1 = MapsKt.mapOf(new Pair<String, Object>(str, new Gson().toJson(new Object())));
        // Flattens the defaults into a String-to-String map: byte arrays are decoded with the
        // platform charset, and any other value uses toString. The single entry here holds Gson's
        // JSON for an empty object, "{}".
        Map<String, String> hashMap = new HashMap();
        Iterator type = default1.entrySet().iterator();
        while (type.hasNext()) {
            Map.Entry value = (Map.Entry) type.next();
            Object value2 = value.getValue();
            if ((value2 instanceof byte[])) {
                hashMap.put((String) value.getKey(), new String((byte[]) value2));
            } else {
                hashMap.put((String) value.getKey(), value2.toString());
            }
        }
        // Defaults apply until fetched values are activated, so reads of "release_native" before
        // the fetch completes get "{}".
        RecoverAppController.adConfig.setDefaultsAsync(new HashMap<String, Object>(hashMap));

        // Fetch and activate, then hand the result to the controller
        RecoverAppController.adConfig.fetchAndActivate().addOnCompleteListener(new TaskCompleteHandler(appController, str, 1));
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        RecoverAppController.Companion companion = RecoverAppController.INSTANCE;
        RecoverAppController.Companion companion2 = RecoverAppController.INSTANCE;
        Log.e("AppController", "onLost: ");
    }

}
