package com.google.firebase.firestore.remote;

/** Watches the device's network; reports whether the backend is reachable. */
public interface ConnectivityMonitor {
    enum NetworkStatus {
        REACHABLE,
        UNREACHABLE
    }
}
