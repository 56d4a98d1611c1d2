// Stand-in for Firestore's core Query (shrunk to core.v_2; Firestore is not served here): a query
// known by its canonical id, the same for equal queries.
package com.google.firebase.firestore.core;

public final class v_2 {
    public final String canonicalId;

    public v_2(String canonicalId) {
        this.canonicalId = canonicalId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof v_2 && ((v_2) other).canonicalId.equals(canonicalId);
    }

    @Override
    public int hashCode() {
        return canonicalId.hashCode();
    }

    @Override
    public String toString() {
        return "Query(" + canonicalId + ")";
    }
}
