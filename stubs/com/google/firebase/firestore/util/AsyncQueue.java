// Stand-in for Firestore's AsyncQueue (Firestore is not served here): the ids of the timers the
// app's document-store work schedules on its queue (app.util.TaskQueue).
package com.google.firebase.firestore.util;

public final class AsyncQueue {
    private AsyncQueue() {
    }

    /** What a delayed task on the queue is for. */
    public enum TimerId {
        /** The next round of garbage collection. */
        GARBAGE_COLLECTION,
        /** The next round of index backfilling. */
        INDEX_BACKFILL,
        /** The moment an open stream counts as healthy. */
        HEALTH_CHECK_TIMEOUT
    }
}
