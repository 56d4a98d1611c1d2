// Stand-in for the local store's start steps (shrunk to local.f_2; Firestore is not served here):
// kind 0 starts the store's index manager, kind 1 its mutation queue.
package com.google.firebase.firestore.local;

public final class f_2 implements Runnable {
    private final g store;
    private final int kind;

    public f_2(g store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            store.indexManager.start();
        } else {
            store.c.start();
        }
    }
}
