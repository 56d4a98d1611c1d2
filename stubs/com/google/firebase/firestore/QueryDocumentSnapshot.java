// Stand-in for Firebase Firestore's QueryDocumentSnapshot (firebase-firestore is not served here):
// a document that a query returned, so it always exists.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }

    @NonNull
    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }
}
