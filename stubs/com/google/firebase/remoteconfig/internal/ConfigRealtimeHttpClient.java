// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient (firebase-config is not served
// here): the stream over which the Remote Config backend announces config updates to the listeners
// it is given. No config server is reached, so starting it opens no stream and the listeners are
// held but never called.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigRealtimeHttpClient {
    private final String namespace;
    private final Set<?> listeners;

    public ConfigRealtimeHttpClient(FirebaseApp firebaseApp, FirebaseInstallationsApi firebaseInstallations,
            ConfigFetchHandler configFetchHandler, ConfigCacheClient activatedCache, Context context,
            String namespace, Set<?> listeners, ConfigMetadataClient metadataClient,
            ScheduledExecutorService scheduledExecutorService) {
        this.namespace = namespace;
        this.listeners = listeners;
    }

    /**
     * Opens the update stream for the listeners. No config server can be reached here, so no
     * stream opens; this is logged once per attempt.
     */
    public synchronized void startHttpConnection() {
        Log.d("FirebaseRemoteConfig", "No config server: realtime updates for namespace " + namespace
                + " stay off (" + listeners.size() + " listeners)");
    }
}
