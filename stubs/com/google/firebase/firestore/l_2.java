// Stand-in for Firebase Firestore's field path (shrunk to l_2; firebase-firestore is not served
// here): the name of the document field a filter compares.
package com.google.firebase.firestore;

public final class l_2 {
    final String field;

    private l_2(String field) {
        this.field = field;
    }

    /** The path of the field named [field] (FieldPath.of). */
    public static l_2 a(String field) {
        return new l_2(field);
    }
}
