// Stand-in for Firestore's Stream interface (the Firestore stand-in reaches no backend): the states
// a watch or write stream passes through.
package com.google.firebase.firestore.remote;

public interface Stream {
    enum State {
        Initial,
        Starting,
        Open,
        Healthy,
        Error,
        Backoff
    }
}
