// Stand-in for Firestore's FirestoreClient (shrunk to core.o; Firestore is not served here) as its
// credential listener reads it: the sync engine (e), null until the client has started.
package com.google.firebase.firestore.core;

public final class o {
    public volatile b0 e;
}
