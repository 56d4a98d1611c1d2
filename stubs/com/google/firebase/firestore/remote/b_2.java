// Stand-in for Firestore's abstract stream (shrunk name b_2) whose idle timer the app's posted
// runnable (app.databinding2.DispatchRunnable, kind 6) runs: c() tells whether the stream is open,
// a(state, status) closes it into the given state with the given status. No stream reaches a
// server here.
package com.google.firebase.firestore.remote;

import io.grpc.Status;

public class b_2 implements Stream {
    /** The stream's current state. */
    public Stream.State b = Stream.State.Initial;
    /** The status the stream was last closed with; null while it never was. */
    public Status d;

    public boolean c() {
        return b == Stream.State.Open || b == Stream.State.Healthy;
    }

    public void a(Stream.State finalState, Status status) {
        b = finalState;
        d = status;
    }
}
