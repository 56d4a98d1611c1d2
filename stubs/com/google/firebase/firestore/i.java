// Stand-in for Firebase Firestore (not served here): `i` is the shrunk name under which the app's
// code reads a document snapshot: b() gives its fields (null when the document does not exist),
// b.a.h() the document's id (the last segment of its path).
package com.google.firebase.firestore;

import java.util.Map;

public class i extends DocumentSnapshot {
    public final DocumentKey b;

    i(String path, Map<String, Object> data) {
        super(path, data);
        this.b = new DocumentKey(new ResourcePath(path));
    }

    public Map<String, Object> b() {
        return getData();
    }

    public static final class DocumentKey {
        public final ResourcePath a;

        DocumentKey(ResourcePath path) {
            this.a = path;
        }
    }

    public static final class ResourcePath {
        private final String path;

        ResourcePath(String path) {
            this.path = path;
        }

        /** The last segment. */
        public String h() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }
}
