// Stand-in for Firebase Firestore's core FieldFilter (firebase-firestore is not served here): the
// operators a field filter (com.google.firebase.firestore.p) compares with.
package com.google.firebase.firestore.core;

public class FieldFilter {
    public enum Operator {
        /** The field's value is one of the values listed. */
        IN
    }
}
