// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration
// (com.google.firebase:firebase-config, not served here): removes its listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
