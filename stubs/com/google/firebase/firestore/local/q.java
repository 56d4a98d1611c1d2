// Stand-in for the SQLite persistence's row callbacks (shrunk to local.q; Firestore is not served
// here). Kind 1: a data_migrations row naming the BUILD_OVERLAYS migration sets the flag.
package com.google.firebase.firestore.local;

import android.database.Cursor;

import java.util.function.Consumer;

public final class q implements Consumer<Cursor> {
    private final Boolean[] result;
    private final int kind;

    public q(Boolean[] result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor row) {
        if (kind == 1 && "BUILD_OVERLAYS".equals(row.getString(0))) {
            result[0] = Boolean.TRUE;
        }
    }
}
