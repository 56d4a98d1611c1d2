// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served
// here): hands back the connection itself; no network trace is recorded or sent.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        if (!(connection instanceof URLConnection)) {
            throw new IllegalArgumentException("Not a URLConnection: " + connection);
        }
        return connection;
    }
}
