// Stand-in for Firebase Firestore's CollectionReference (firebase-firestore is not served here):
// a collection of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** A document with a new random id, as Firestore gives one. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    /** The app's shrunk form of document(String). */
    public DocumentReference e(String documentPath) {
        return document(documentPath);
    }
}
