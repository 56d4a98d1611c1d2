// Stand-in for Firestore's QueryView (shrunk to core.x; Firestore is not served here): a query's
// view ({@code c}) with the keys of the documents synced to it ({@code c.e}).
package com.google.firebase.firestore.core;

import immutable.SortedKeySet;

public final class x {
    public final v_2 a;
    public final View c;

    public x(v_2 query, View view) {
        this.a = query;
        this.c = view;
    }

    public static final class View {
        public SortedKeySet e;

        public View(SortedKeySet syncedDocuments) {
            this.e = syncedDocuments;
        }
    }
}
