// Stand-in for Firestore's DocumentKey (shrunk to model.h; Firestore is not served here): the
// empty key set that key sets of a target start from.
package com.google.firebase.firestore.model;

import immutable.SortedKeySet;

public final class h {
    /** The empty set of document keys, in the keys' own order. */
    @SuppressWarnings("unchecked")
    public static final SortedKeySet c = SortedKeySet.empty((a, b) -> ((Comparable<Object>) a).compareTo(b));

    private h() {
    }
}
