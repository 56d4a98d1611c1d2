// Stand-in for Firestore's SQLite schema step (shrunk to local.c0; Firestore is not served here)
// as its data migration reads it: the persistence it migrates (a).
package com.google.firebase.firestore.local;

public final class c0 {
    public final Object a;

    public c0(z persistence) {
        this.a = persistence;
    }
}
