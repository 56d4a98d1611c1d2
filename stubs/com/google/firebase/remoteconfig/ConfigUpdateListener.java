// Stand-in for Firebase Remote Config's ConfigUpdateListener (com.google.firebase:firebase-config,
// not served here): told of each real-time config update or of its failure.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
