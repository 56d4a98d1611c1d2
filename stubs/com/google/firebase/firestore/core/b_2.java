// Stand-in for Firestore's async event listener (shrunk to core.b_2; Firestore is not served here):
// the user's listener (b) and whether it is muted (c), after which events are no longer delivered.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class b_2 {
    public final Listener b;
    public volatile boolean c;

    public b_2(Listener b) {
        this.b = b;
    }

    /** Hears a value or an error. */
    public interface Listener {
        void a(Object value, FirebaseFirestoreException error);
    }
}
