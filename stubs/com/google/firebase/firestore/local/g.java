// Stand-in for Firestore's LocalStore (shrunk to local.g; Firestore is not served here), with what
// the app's posted bodies read: its persistence (a), the current user's mutation queue (c) and
// index manager, the user's local view of documents (f) over the cached server documents, the
// target cache (i) and the target id sequence (l). c(user) switches the per-user parts.
package com.google.firebase.firestore.local;

import app.auth.UserAccount;
import app.util.WorkRequestContext;

import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;

import idgen.IdSequence;

public final class g {
    public final wb_2 a;
    public final g0 i;
    public final IdSequence l;
    public volatile v_2 c;
    public volatile wb_2.Part indexManager;
    public volatile WorkRequestContext f;
    private final z persistence;

    public g(z persistence, g0 targetCache, IdSequence targetIds, UserAccount user) {
        this.a = persistence;
        this.persistence = persistence;
        this.i = targetCache;
        this.l = targetIds;
        c(user);
    }

    /** Switches the index manager, mutation queue and local view to the user's. */
    public void c(UserAccount user) {
        wb_2.Part userIndexManager = persistence.b(user);
        v_2 userQueue = persistence.c(user, userIndexManager);
        indexManager = userIndexManager;
        c = userQueue;
        f = new WorkRequestContext(persistence.f, userQueue, persistence.a(user), userIndexManager, 16);
    }
}
