// Stand-in for Firestore's TargetData (shrunk to local.i0_2; Firestore is not served here): a target
// (a), its id (b), the listen sequence number it was last used at (c), why it is listened to (d),
// the snapshot version it is current to (e), the last one without limbo documents (f), the resume
// token the server gave with it (g) and the number of documents it is expected to hold (h, null
// when not known).
package com.google.firebase.firestore.local;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.core.d0;
import com.google.firebase.firestore.model.n;
import com.google.protobuf.ByteString;

public final class i0_2 {
    public final d0 a;
    public final int b;
    public final long c;
    public final QueryPurpose d;
    public final n e;
    public final n f;
    public final ByteString g;
    public final Integer h;

    /** New target data: no snapshot read yet (version zero) and no resume token. */
    public i0_2(d0 target, int targetId, long sequenceNumber, QueryPurpose purpose) {
        this(target, targetId, sequenceNumber, purpose, new n(new Timestamp(0, 0)), new n(new Timestamp(0, 0)),
                ByteString.EMPTY, null);
    }

    public i0_2(d0 target, int targetId, long sequenceNumber, QueryPurpose purpose, n snapshotVersion,
                n lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.a = target;
        this.b = targetId;
        this.c = sequenceNumber;
        this.d = purpose;
        this.e = snapshotVersion;
        this.f = lastLimboFreeSnapshotVersion;
        this.g = resumeToken;
        this.h = expectedCount;
    }
}
