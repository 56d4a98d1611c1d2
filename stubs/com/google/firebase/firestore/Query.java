// Stand-in for Firebase Firestore's Query (firebase-firestore is not served here): filters the
// documents of one collection of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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

    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(path)) {
            boolean all = true;
            for (Filter filter : filters) {
                all &= filter.matches(document.getData().get(filter.field));
            }
            if (all) {
                out.add(document);
            }
        }
        return out;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch() {
            private boolean first = true;
            private Map<String, DocumentSnapshot> last = new HashMap<>();

            @Override
            void deliver() {
                List<DocumentSnapshot> now = run();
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
                    return;
                }
                first = false;
                listener.onEvent(new QuerySnapshot(now, changes), null);
            }
        });
    }

    private static final class Filter {
        static final int EQUAL = 0;
        static final int GREATER_OR_EQUAL = 1;
        static final int LESS_THAN = 2;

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
