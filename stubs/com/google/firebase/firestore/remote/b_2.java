// Stand-in for Firestore's abstract stream (shrunk name b_2) whose idle timer the app's posted
// runnable (app.databinding2.DispatchRunnable, kind 6) runs: c() tells whether the stream is open,
// isStarted() whether it was started, a(state, status) closes it into the given state with the given status. When it opens (the app's
// MultiTaskRunnable default case) its backoff (m) is reset and its health check is scheduled on
// its worker queue (f) under its timer id (h_2), q_2 ms later (the timer kept in a). No stream
// reaches a server here.
package com.google.firebase.firestore.remote;

import app.util.ChartRangeFactory;
import app.util.TaskQueue;

import com.google.firebase.firestore.util.AsyncQueue;

import io.grpc.Status;

import java.util.concurrent.TimeUnit;

public class b_2 implements Stream {
    /** How long an open stream waits before it counts as healthy, in milliseconds. */
    public static final long q_2 = TimeUnit.SECONDS.toMillis(10);

    /** The stream's current state. */
    public Stream.State i = Stream.State.Initial;
    /** The status the stream was last closed with; null while it never was. */
    public Status d;
    /** The backoff between reconnection attempts. */
    public ChartRangeFactory m;
    /** The worker queue the stream's timers run on. */
    public TaskQueue f;
    /** The id of the stream's health-check timer. */
    public AsyncQueue.TimerId h_2 = AsyncQueue.TimerId.HEALTH_CHECK_TIMEOUT;
    /** The pending health-check timer; null while none is scheduled. */
    public Object a;

    public boolean c() {
        return i == Stream.State.Open || i == Stream.State.Healthy;
    }

    /** Whether the stream was started: it is starting, open or backing off before a restart. */
    public boolean isStarted() {
        return i == Stream.State.Starting || c() || i == Stream.State.Backoff;
    }

    public void a(Stream.State finalState, Status status) {
        i = finalState;
        d = status;
    }
}
