// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, not served here):
// one in-memory database per process; documents are kept in memory, queries are answered from
// them and snapshot listeners are called on the main looper when they register and on each change.
// While the system property `replacement.url` is set, a document's get() and snapshot listeners
// read it from the replacement server (RemoteDocuments), and so do queries' snapshot listeners
// (the collection, filtered here); writes stay in memory.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    /**
     * Id of the one root collection that the app's shrunk {@link #a()} call names: the widgets'
     * REST reads name the same documents as OK/Emsp/RemoteTransactions/{token}.
     */
    static final String ROOT_COLLECTION = "OK";

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The app's shrunk form of collection(...) for its one root collection. */
    public CollectionReference a() {
        return collection(ROOT_COLLECTION);
    }

    // ---- the in-memory store ----

    synchronized Map<String, Object> read(String documentPath) {
        Map<String, Object> data = documents.get(documentPath);
        return data == null ? null : new HashMap<>(data);
    }

    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getKey().indexOf('/', prefix.length()) < 0) {
                out.add(new QueryDocumentSnapshot(e.getKey(), new HashMap<>(e.getValue())));
            }
        }
        return out;
    }

    void write(String documentPath, Map<String, Object> data) {
        synchronized (this) {
            if (data == null) {
                documents.remove(documentPath);
            } else {
                documents.put(documentPath, new HashMap<>(data));
            }
        }
        for (Watch watch : watches) {
            post(watch);
        }
    }

    u watch(Watch watch) {
        watches.add(watch);
        post(watch);
        return () -> {
            watches.remove(watch);
            watch.removed = true;
        };
    }

    /**
     * A snapshot listener on the replacement server's document: polled off the main thread, the
     * document (its fields, null when absent) is delivered on the main looper at the first answer
     * and whenever it changes; a refusal is delivered once and ends the listener, as Firestore ends
     * a listener on an error. While the server can't be reached the poll goes on; once the
     * setting names another server (or none) the listener stops.
     */
    u poll(String root, String path, java.util.function.BiConsumer<Map<String, Object>, FirebaseFirestoreException> deliver) {
        return poll(() -> RemoteDocuments.fetch(root, path), deliver);
    }

    /** What a listener reads from the server at each poll (a document's fields, a query's documents). */
    interface Fetch<T> {
        T fetch() throws java.io.IOException, FirebaseFirestoreException;
    }

    /** As {@link #poll(String, String, java.util.function.BiConsumer)}, for whatever the fetch reads (a query's documents). */
    <T> u poll(Fetch<T> fetch, java.util.function.BiConsumer<T, FirebaseFirestoreException> deliver) {
        final String server = System.getProperty(RemoteDocuments.PROPERTY);
        final class Poll implements Runnable {
            volatile boolean removed;
            volatile java.util.concurrent.Future<?> future;
            private boolean first = true;
            private T last;

            @Override
            public void run() {
                if (removed) {
                    return;
                }
                if (!server.equals(System.getProperty(RemoteDocuments.PROPERTY))) {
                    end();
                    return;
                }
                T now;
                try {
                    now = fetch.fetch();
                } catch (java.io.IOException offline) {
                    return;
                } catch (FirebaseFirestoreException error) {
                    end();
                    main.post(() -> deliver.accept(null, error));
                    return;
                }
                if (!first && (now == null ? last == null : now.equals(last))) {
                    return;
                }
                first = false;
                last = now;
                main.post(() -> {
                    if (!removed) {
                        deliver.accept(now, null);
                    }
                });
            }

            void end() {
                removed = true;
                java.util.concurrent.Future<?> running = future;
                if (running != null) {
                    running.cancel(false);
                }
            }
        }
        Poll poll = new Poll();
        poll.future = RemoteDocuments.every(poll);
        return poll::end;
    }

    private void post(Watch watch) {
        main.post(() -> {
            if (!watch.removed) {
                watch.deliver();
            }
        });
    }

    /** A registered snapshot listener; it compares each state with what it saw last. */
    abstract static class Watch {
        volatile boolean removed;

        abstract void deliver();
    }
}
