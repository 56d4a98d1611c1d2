// Stand-in for Firestore's LocalStore (shrunk to local.g; Firestore is not served here), with what
// the app's posted bodies read: its persistence (a), the current user's mutation queue (c) and
// index manager, the user's local view of documents (f) over the cached server documents, the
// target cache (i) and the target id sequence (l), the data of the targets in use by id (j_2) and the
// documents the local views hold for them (h_2). c(user) switches the per-user parts; d(old, new,
// change) tells whether changed target data is worth writing to the target cache.
package com.google.firebase.firestore.local;

import android.util.SparseArray;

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
    /** The data of the targets in use, by target id. */
    public final SparseArray<i0_2> j_2 = new SparseArray<>();
    /** The documents the local views of the targets hold. */
    public final ReferenceSet h_2 = new ReferenceSet();

    /** How old a stored resume token may grow before newer target data is written anyway. */
    private static final long RESUME_TOKEN_MAX_AGE_SECONDS = 5 * 60;

    public g(z persistence, g0 targetCache, IdSequence targetIds, UserAccount user) {
        this.a = persistence;
        this.persistence = persistence;
        this.i = targetCache;
        this.l = targetIds;
        c(user);
    }

    /**
     * Whether the new target data should be written to the target cache: always while the stored
     * data has no resume token, once its snapshot or its limbo-free snapshot is five minutes newer,
     * and otherwise only when the change (may be null) added or removed documents.
     */
    public static boolean d(i0_2 oldData, i0_2 newData, i change) {
        if (oldData.g.isEmpty()) {
            return true;
        }
        if (newData.e.a.getSeconds() - oldData.e.a.getSeconds() >= RESUME_TOKEN_MAX_AGE_SECONDS) {
            return true;
        }
        if (newData.f.a.getSeconds() - oldData.f.a.getSeconds() >= RESUME_TOKEN_MAX_AGE_SECONDS) {
            return true;
        }
        if (change == null) {
            return false;
        }
        return change.c.map.size() + change.d.map.size() > 0;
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
