// Stand-in for Firestore's garbage collector (shrunk to local.m; Firestore is not served here):
// a(store) collects what the store's targets no longer use; collections run d ms apart.
package com.google.firebase.firestore.local;

import java.util.concurrent.TimeUnit;

public interface m {
    /** The delay before the next garbage collection, in milliseconds. */
    long d = TimeUnit.MINUTES.toMillis(1);

    /** Collects the store's garbage and tells what was removed. */
    k_2 a(g localStore);
}
