package com.google.firebase.concurrent;

import android.os.StrictMode;

/**
 * The app's own thread settings for Firebase background work (shrunk name): the priority
 * ({@link #c}) and the StrictMode thread policy ({@link #d}, may be null) that each task's thread
 * takes before the task runs.
 */
public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        this.c = priority;
        this.d = policy;
    }
}
