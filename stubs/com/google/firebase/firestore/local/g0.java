// Stand-in for Firestore's target cache (shrunk to local.g0; Firestore is not served here): the
// stored targets by id, the highest target id (c) and listen sequence number (d) handed out, the
// number of targets (f), and the metadata f() writes from them.
package com.google.firebase.firestore.local;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class g0 {
    private final Map<Integer, i0_2> targets = new ConcurrentHashMap<>();
    public int c;
    public long d;
    public int f;
    /** The metadata as last written: highest target id, highest sequence number, target count. */
    private long[] metadata = new long[3];

    /** Stores the target data under its target id. */
    public void d(i0_2 targetData) {
        targets.put(targetData.b, targetData);
    }

    /**
     * Replaces the stored target data with the given one; the metadata is written again when the
     * highest target id or sequence number grew.
     */
    public void e(i0_2 targetData) {
        d(targetData);
        boolean grew = false;
        if (targetData.b > c) {
            c = targetData.b;
            grew = true;
        }
        if (targetData.c > d) {
            d = targetData.c;
            grew = true;
        }
        if (grew) {
            f();
        }
    }

    /** Writes the cache's metadata from its current counters. */
    public void f() {
        metadata = new long[]{c, d, f};
    }
}
