// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config is not served here).
package com.google.firebase.remoteconfig;

/** One config value with the SDK's conversions. */
public interface FirebaseRemoteConfigValue {
    long asLong() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    String asString();

    boolean asBoolean() throws IllegalArgumentException;

    int getSource();
}
