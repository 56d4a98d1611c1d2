// Stand-in for Firestore's index backfill scheduler (shrunk to local.c_2 in the app, a name that
// the app's location settings class also has; Firestore is not served here): the queue its rounds
// are scheduled on (b) and the index backfiller each round runs (c).
package com.google.firebase.firestore.local;

public final class IndexBackfillScheduler {
    public final Object b;
    public final d c;

    public IndexBackfillScheduler(Object queue, d backfiller) {
        this.b = queue;
        this.c = backfiller;
    }
}
