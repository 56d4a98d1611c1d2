// Stand-in for Firestore's ReferenceSet (Firestore is not served here): the document references
// (local.a_2) of the targets' local views, ordered by document then target (b) and by target then
// document (c). Both sets are immutable: a change replaces them.
package com.google.firebase.firestore.local;

import immutable.SortedKeySet;

public final class ReferenceSet {
    public SortedKeySet b = SortedKeySet.empty((x, y) -> {
        int byKey = compareKeys(((a_2) x).a, ((a_2) y).a);
        return byKey != 0 ? byKey : Integer.compare(((a_2) x).b, ((a_2) y).b);
    });
    public SortedKeySet c = SortedKeySet.empty((x, y) -> {
        int byTarget = Integer.compare(((a_2) x).b, ((a_2) y).b);
        return byTarget != 0 ? byTarget : compareKeys(((a_2) x).a, ((a_2) y).a);
    });

    @SuppressWarnings("unchecked")
    private static int compareKeys(Object first, Object second) {
        return ((Comparable<Object>) first).compareTo(second);
    }
}
