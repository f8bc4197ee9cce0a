package com.app.recover.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import eb.h_2;
import eb.j_2;

import fb.f_2;

import app.recover.handlers.TaskChainHandler;
import app.recover.handlers.TaskCompleteHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p9.e_2;

import u7.l_2;

import x9.q;

/**
 * Network callback that, each time a network becomes available, reloads remote config into the
 * controller's shared adConfig and reports the fetch result for the "release_native" key.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final RecoverAppController appController;

    public ConnectivityCallback(RecoverAppController appController) {
        this.appController = appController;
    }

    @Override
    public void onAvailable(Network network) {
        h4.Intrinsics.l(network, "network");
        RecoverAppController.Companion companion = RecoverAppController.INSTANCE;
        RecoverAppController.Companion companion2 = RecoverAppController.INSTANCE;
        Log.e("AppController", "onAvailable: ");
        // This key is both the only default entry and the key given to TaskCompleteHandler, so the
        // two must stay the same.
        String str = "release_native";

        // Replaces the static RecoverAppController.adConfig on every onAvailable call; each later
        // step reads it back from that field.
        RecoverAppController.adConfig = e_2.c().b(j_2.class).c();

        // Remote config settings with a one hour minimum fetch interval
        h_2.a_2 settingsBuilder = new h_2.a_2();
        long minimumFetchInterval = 3600;
        if (minimumFetchInterval < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. 3600 is an invalid argument");
        }
        settingsBuilder.a = minimumFetchInterval;
        h_2 remoteConfigSettings = new h_2(settingsBuilder);
        eb.c_2 adConfig = RecoverAppController.adConfig;
        h4.Intrinsics.i(adConfig);
        l_2.c(adConfig.b, new eb.b_2(adConfig, remoteConfigSettings));

        // Default values for the remote config
        eb.c_2 defaultsConfig = RecoverAppController.adConfig;
        h4.Intrinsics.i(defaultsConfig);
        Map<String, Object> default1 = com.bumptech.glide.manager.h_2.m(new wb.c_2(str, new kb.h_2().f(new Object())));
        Map<String, String> hashMap = new HashMap();
        // Byte-array values become strings using the platform default charset; every other value
        // is stored as its toString() text, because the defaults map holds strings only.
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
        fb.e_2 value3;
        // If the defaults can't become JSON, the error is logged and no defaults are set, but the
        // fetch below still runs.
        try {
            Date date = fb.e_2.g;
            value3 = new fb.e_2(new JSONObject(hashMap), date, new JSONArray(), new JSONObject(), 0L);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            l_2.e(null);
            value3 = null;
        }
        if (value3 != null) {
            defaultsConfig.e.c(value3).q(q.INSTANCE, g5.b_2.v);
        }

        // Fetch and activate, then hand the result to the controller
        eb.c_2 adConfig2 = RecoverAppController.adConfig;
        h4.Intrinsics.i(adConfig2);
        ConfigFetchHandler fetchHandler = adConfig2.f;
        // The fetch reads its minimum interval back from stored settings and falls back to
        // ConfigFetchHandler.i when none is stored.
        long fetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.i);
        // The headers are copied so the fetch-type header is added without changing the handler's
        // own map.
        HashMap hashMap2 = new HashMap(fetchHandler.h);
        hashMap2.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.getValue() + "/" + 1);
        fetchHandler.e.b().i(fetchHandler.c, new f_2(fetchHandler, fetchInterval, hashMap2)).q(q.INSTANCE, p9.h_2.w).q(adConfig2.b, new TaskChainHandler(adConfig2, 3)).c(new TaskCompleteHandler(appController, str, 1));
    }

    @Override
    public void onLost(Network network) {
        h4.Intrinsics.l(network, "network");
        RecoverAppController.Companion companion = RecoverAppController.INSTANCE;
        RecoverAppController.Companion companion2 = RecoverAppController.INSTANCE;
        Log.e("AppController", "onLost: ");
    }

}
