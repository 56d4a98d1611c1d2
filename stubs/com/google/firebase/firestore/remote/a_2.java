// Stand-in for the stream's timer steps (shrunk to remote.a_2; Firestore is not served here).
// Kind 1, the health check: a stream still open when it runs counts as healthy.
package com.google.firebase.firestore.remote;

public final class a_2 implements Runnable {
    private final b_2 stream;
    private final int kind;

    public a_2(b_2 stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("No stream step of kind " + kind);
        }
        if (stream.c()) {
            stream.i = Stream.State.Healthy;
        }
    }
}
