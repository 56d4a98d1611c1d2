// Stand-in for Firebase Firestore's Query (firebase-firestore is not served here): filters (==, >=,
// <, in) the documents of one collection of the in-memory FirebaseFirestore stand-in. While the system
// property `replacement.url` is set, a snapshot listener reads the collection from the replacement
// server instead (RemoteDocuments.fetchCollection), polled off the main thread as a document's
// listener is, filtered here, and is called on the main looper at its first answer and on each
// change of the documents it matches.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList());
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    private Query where(String field, int op, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, op, value));
        return new Query(firestore, path, more);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Filter.EQUAL, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, Filter.GREATER_OR_EQUAL, value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, Filter.LESS_THAN, value);
    }

    /** The app's shrunk form of where(Filter): only IN is among the field filter's operators. */
    public Query d(p filter) {
        return where(filter.field.field, Filter.IN, filter.value);
    }

    /** Whether a document's fields match all the filters. */
    private boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            if (!filter.matches(data.get(filter.field))) {
                return false;
            }
        }
        return true;
    }

    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(path)) {
            if (matches(document.getData())) {
                out.add(document);
            }
        }
        return out;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        String root = RemoteDocuments.root();
        if (root != null) {
            Snapshots snapshots = new Snapshots();
            return firestore.poll(() -> {
                Map<String, Map<String, Object>> matched = new LinkedHashMap<>();
                for (Map.Entry<String, Map<String, Object>> document : RemoteDocuments.fetchCollection(root, path).entrySet()) {
                    if (matches(document.getValue())) {
                        matched.put(document.getKey(), document.getValue());
                    }
                }
                return matched;
            }, (matched, error) -> {
                if (error != null) {
                    listener.onEvent(null, error);
                    return;
                }
                List<DocumentSnapshot> now = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> document : matched.entrySet()) {
                    now.add(new QueryDocumentSnapshot(document.getKey(), document.getValue()));
                }
                QuerySnapshot snapshot = snapshots.next(now);
                if (snapshot != null) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
        return firestore.watch(new FirebaseFirestore.Watch() {
            private final Snapshots snapshots = new Snapshots();

            @Override
            void deliver() {
                QuerySnapshot snapshot = snapshots.next(run());
                if (snapshot != null) {
                    listener.onEvent(snapshot, null);
                }
            }
        });
    }

    /** The app's shrunk form of addSnapshotListener (its listeners are raw EventListeners). */
    @SuppressWarnings("unchecked")
    public ListenerRegistration a(EventListener listener) {
        return addSnapshotListener((EventListener<QuerySnapshot>) listener);
    }

    /** A listener's snapshots: the first lists every match as added, each later one the changes since the one before. */
    private static final class Snapshots {
        private boolean first = true;
        private Map<String, DocumentSnapshot> last = new HashMap<>();

        /** The snapshot of the documents matched now, or null when nothing changed since the last one. */
        QuerySnapshot next(List<DocumentSnapshot> now) {
            Map<String, DocumentSnapshot> byPath = new HashMap<>();
            List<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot document : now) {
                byPath.put(document.path, document);
                DocumentSnapshot before = last.get(document.path);
                if (before == null) {
                    changes.add(new DocumentChange((QueryDocumentSnapshot) document, DocumentChange.Type.ADDED));
                } else if (!before.getData().equals(document.getData())) {
                    changes.add(new DocumentChange((QueryDocumentSnapshot) document, DocumentChange.Type.MODIFIED));
                }
            }
            for (DocumentSnapshot before : last.values()) {
                if (!byPath.containsKey(before.path)) {
                    changes.add(new DocumentChange((QueryDocumentSnapshot) before, DocumentChange.Type.REMOVED));
                }
            }
            last = byPath;
            if (!first && changes.isEmpty()) {
                return null;
            }
            first = false;
            return new QuerySnapshot(now, changes);
        }
    }

    private static final class Filter {
        static final int EQUAL = 0;
        static final int GREATER_OR_EQUAL = 1;
        static final int LESS_THAN = 2;
        static final int IN = 3;

        final String field;
        final int op;
        final Object value;

        Filter(String field, int op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Object actual) {
            if (actual == null) {
                return false;
            }
            if (op == IN) {
                return ((java.util.Collection<?>) value).contains(actual);
            }
            if (op == EQUAL) {
                if (actual instanceof Number && value instanceof Number) {
                    return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
                }
                return actual.equals(value);
            }
            int order;
            if (actual instanceof Number && value instanceof Number) {
                order = Double.compare(((Number) actual).doubleValue(), ((Number) value).doubleValue());
            } else if (actual instanceof String && value instanceof String) {
                order = ((String) actual).compareTo((String) value);
            } else {
                return false;   // Firestore compares only values of the same type in a range
            }
            return op == GREATER_OR_EQUAL ? order >= 0 : order < 0;
        }
    }
}
