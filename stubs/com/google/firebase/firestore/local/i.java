// Stand-in for Firestore's LocalViewChanges (shrunk to local.i; Firestore is not served here): for
// one target (a), whether its view comes from the cache (b), and the documents its local view added
// (c) and removed (d).
package com.google.firebase.firestore.local;

import immutable.SortedKeySet;

public final class i {
    public final int a;
    public final boolean b;
    public final SortedKeySet c;
    public final SortedKeySet d;

    public i(int targetId, boolean fromCache, SortedKeySet added, SortedKeySet removed) {
        this.a = targetId;
        this.b = fromCache;
        this.c = added;
        this.d = removed;
    }
}
