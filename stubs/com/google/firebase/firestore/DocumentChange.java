// Stand-in for Firebase Firestore's DocumentChange (firebase-firestore is not served here).
package com.google.firebase.firestore;

/**
 * Unlike Firestore's class, it lacks getOldIndex and getNewIndex.
 */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final QueryDocumentSnapshot document;
    private final Type type;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.document = document;
        this.type = type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public Type getType() {
        return type;
    }
}
