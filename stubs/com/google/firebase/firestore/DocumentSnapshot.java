// Stand-in for Firebase Firestore's DocumentSnapshot (firebase-firestore is not served here):
// a copy of one in-memory document at the time it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
