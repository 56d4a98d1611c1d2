// Stand-in for Firebase Firestore's DocumentReference (firebase-firestore is not served here):
// a document of the in-memory FirebaseFirestore stand-in; writes go to memory and reach the
// snapshot listeners. While the system property `replacement.url` is set, get() and the snapshot
// listeners read the document from the replacement server instead (RemoteDocuments): a listener
// polls it off the main thread and is called on the main looper at its first answer and on each
// change.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** The app's shrunk form of collection(String). */
    public CollectionReference b(String collectionPath) {
        return collection(collectionPath);
    }

    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, new HashMap<>(data));
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> current = firestore.read(path);
        if (current == null) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        current.putAll(data);
        firestore.write(path, current);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        String root = RemoteDocuments.root();
        if (root != null) {
            return Tasks.call(RemoteDocuments.POLLER, () -> {
                try {
                    return new DocumentSnapshot(path, RemoteDocuments.fetch(root, path));
                } catch (java.io.IOException offline) {
                    throw new FirebaseFirestoreException("Failed to get document because the client is offline.",
                            FirebaseFirestoreException.Code.UNAVAILABLE);
                }
            });
        }
        return Tasks.forResult(new DocumentSnapshot(path, firestore.read(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return listen(listener);
    }

    /** The app's shrunk form of addSnapshotListener(EventListener), with its shrunk types. */
    public u a(EventListener<i> listener) {
        return listen(listener);
    }

    @SuppressWarnings("unchecked")
    private <T extends DocumentSnapshot> u listen(EventListener<T> listener) {
        String root = RemoteDocuments.root();
        if (root != null) {
            return firestore.poll(root, path, (data, error) ->
                    listener.onEvent(error == null ? (T) new i(path, data) : null, error));
        }
        return firestore.watch(new FirebaseFirestore.Watch() {
            private boolean first = true;
            private Map<String, Object> last;

            @Override
            void deliver() {
                Map<String, Object> now = firestore.read(path);
                if (!first && (now == null ? last == null : now.equals(last))) {
                    return;
                }
                first = false;
                last = now;
                listener.onEvent((T) new i(path, now), null);
            }
        });
    }
}
