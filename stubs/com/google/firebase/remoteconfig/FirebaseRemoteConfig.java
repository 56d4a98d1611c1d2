// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config,
// not served here). No config server is reached: the fetched config is empty, so the active values
// are the in-app defaults (setDefaultsAsync), and a key without a value reads as false. One
// instance per FirebaseApp, as the library keeps one per app for its default namespace.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Set<ConfigUpdateListener> listeners = new LinkedHashSet<>();

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig instance = instances.get(app);
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instances.put(app, instance);
        }
        return instance;
    }

    /** Activates the fetched config; true when that changed the active values. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** Fetches (no server: nothing new) and activates. */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The active value, else the default; "true"/"1"/"yes"/"y"/"on" read as true, as the library reads them. */
    public synchronized boolean getBoolean(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        if (value == null) {
            return false;
        }
        String lower = value.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.equals("true") || lower.equals("1") || lower.equals("yes") || lower.equals("y") || lower.equals("on");
    }

    /** Real-time updates: the listener is held until removed; with no server none arrive. */
    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> {
            synchronized (FirebaseRemoteConfig.this) {
                listeners.remove(listener);
            }
        };
    }
}
