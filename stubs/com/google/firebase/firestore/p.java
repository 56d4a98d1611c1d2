// Stand-in for Firebase Firestore's field filter (shrunk to p; firebase-firestore is not served
// here): a field, the operator it is compared with and the value (Query.d applies it).
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FieldFilter;

public class p {
    final l_2 field;
    final FieldFilter.Operator operator;
    final Object value;

    public p(l_2 field, FieldFilter.Operator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }
}
