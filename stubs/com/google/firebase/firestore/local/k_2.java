// Stand-in for Firestore's garbage collection results (shrunk to local.k_2; Firestore is not served
// here): how many targets and documents one collection removed.
package com.google.firebase.firestore.local;

public final class k_2 {
    public final int targetsRemoved;
    public final int documentsRemoved;

    public k_2(int targetsRemoved, int documentsRemoved) {
        this.targetsRemoved = targetsRemoved;
        this.documentsRemoved = documentsRemoved;
    }
}
