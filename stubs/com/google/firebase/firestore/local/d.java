// Stand-in for Firestore's index backfiller (shrunk to local.d; Firestore is not served here): its
// persistence (b), in whose runs a() writes the index entries of documents not yet indexed; rounds
// run g ms apart.
package com.google.firebase.firestore.local;

import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;

import java.util.concurrent.TimeUnit;

public abstract class d {
    /** The delay between backfill rounds, in milliseconds. */
    public static final long g = TimeUnit.MINUTES.toMillis(1);

    public final wb_2 b;

    protected d(wb_2 persistence) {
        this.b = persistence;
    }

    /** Writes the missing index entries and tells how many documents were written. */
    public abstract int a();
}
