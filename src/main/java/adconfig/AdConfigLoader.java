/*
 * Turns the string under one Remote Config key into an AdConfig with Gson and publishes it in
 * RecoverAppController.appOpenAd. Each call replaces whatever an earlier load put there.
 */
package adconfig;

import android.util.Log;

import com.app.recover.activities.RecoverAppController;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.util.IapDialogUtils;

/**
 * Reads the ad-config JSON under a Remote Config key into {@link AdConfig} and keeps it in
 * RecoverAppController.appOpenAd. Called after each fetch-and-activate (TaskCompleteHandler).
 */
public final class AdConfigLoader {
    public final String key;

    public AdConfigLoader(String key) {
        this.key = key;
    }

    /**
     * A value that is empty or not valid JSON leaves no config, so every ad slot stays hidden.
     */
    public final void load(RecoverAppController controller) {
        String json = IapDialogUtils.getRemoteString(key);
        // Stays null when Gson throws, so a malformed value clears the earlier config rather than
        // keeping it.
        AdConfig adConfig = null;
        try {
            adConfig = new Gson().fromJson(json, AdConfig.class);
        } catch (JsonParseException e) {
            Log.e("AppController", "ad config \"" + key + "\" could not be read", e);
        }
        RecoverAppController.appOpenAd = adConfig;
        Log.e("AppController", "adConfig: " + json);
    }
}
