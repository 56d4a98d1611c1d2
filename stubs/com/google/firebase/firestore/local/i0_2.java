// Stand-in for Firestore's TargetData (shrunk to local.i0_2; Firestore is not served here): a target
// (a), its id (b), the listen sequence number it was last used at (c) and why it is listened to (d).
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.core.d0;

public final class i0_2 {
    public final d0 a;
    public final int b;
    public final long c;
    public final QueryPurpose d;

    public i0_2(d0 target, int targetId, long sequenceNumber, QueryPurpose purpose) {
        this.a = target;
        this.b = targetId;
        this.c = sequenceNumber;
        this.d = purpose;
    }
}
