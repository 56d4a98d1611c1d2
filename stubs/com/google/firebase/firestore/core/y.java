// Stand-in for Firestore's sync-engine holder (shrunk to core.y; Firestore is not served here):
// b() answers the sync engine's state: the views by query (c), the queries by target id (d) and
// the limbo resolutions by target id (g).
package com.google.firebase.firestore.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class y {
    private final State state = new State();

    public State b() {
        return state;
    }

    public static final class State {
        public final Map<v_2, x> c = new HashMap<>();
        public final Map<Integer, List<v_2>> d = new HashMap<>();
        public final Map<Integer, a0> g = new HashMap<>();
    }
}
