// Stand-in for Firestore's DocumentReference (shrunk to local.a_2; Firestore is not served here): a
// document (its key, a) held by a target (its id, b).
package com.google.firebase.firestore.local;

import java.util.Objects;

public final class a_2 {
    public final Object a;
    public final int b;

    public a_2(Object key, int targetId) {
        this.a = key;
        this.b = targetId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 reference = (a_2) other;
        return b == reference.b && Objects.equals(a, reference.a);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(a) + b;
    }
}
