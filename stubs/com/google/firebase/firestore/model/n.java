// Stand-in for Firestore's SnapshotVersion (shrunk to model.n; Firestore is not served here): the
// server time a snapshot of the documents was read at.
package com.google.firebase.firestore.model;

import com.google.firebase.Timestamp;

public final class n {
    public final Timestamp a;

    public n(Timestamp timestamp) {
        this.a = timestamp;
    }

    @Override
    public String toString() {
        return "SnapshotVersion(seconds=" + a.getSeconds() + ", nanos=" + a.getNanoseconds() + ")";
    }
}
