// Stand-in for Firestore's SyncEngine (shrunk to core.b0; Firestore is not served here) as the
// credential change reads it: the current user (l), the pending-writes callbacks by batch id (j),
// the local store (a), the remote store (b), and b(documents, remoteEvent), which emits new
// snapshots for changed documents to the query views.
package com.google.firebase.firestore.core;

import app.auth.UserAccount;

import com.google.firebase.firestore.local.g;
import com.google.firebase.firestore.remote.t;

import java.util.HashMap;

public abstract class b0 {
    public final g a;
    public final t b;
    public final HashMap<Integer, Object> j = new HashMap<>();
    public volatile UserAccount l;

    protected b0(g localStore, t remoteStore, UserAccount currentUser) {
        this.a = localStore;
        this.b = remoteStore;
        this.l = currentUser;
    }

    /** Emits new snapshots for the changed documents (and the remote event, when there is one). */
    public abstract void b(Object changedDocuments, Object remoteEvent);
}
