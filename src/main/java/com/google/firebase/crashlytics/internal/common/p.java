package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own crash-reporting core, under the name the shrinker gave it: its start time
 * ({@code d_2}), its serial worker ({@code o.a}) on which reports are written in order, and the
 * non-fatal reports written so far. Each report is also handed to the served Crashlytics once a
 * Firebase app is set up.
 */
public final class p {
    /** When this core was created, in epoch milliseconds; log lines are stamped relative to it. */
    public final long d_2 = System.currentTimeMillis();

    /** The core's workers; {@code o.a} is the common one. */
    public final Workers o = new Workers();

    /** The core's report controller. */
    public final l_2 g = new l_2(this);

    private final List<Throwable> nonFatals = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());

    /**
     * Writes one log line, stamped with its offset from this core's start, into the log that goes
     * with the next report. Runs on the common worker.
     */
    public void writeLogLine(long offsetMillis, String message) {
        logLines.add(offsetMillis + " " + message);
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (IllegalStateException noFirebaseApp) {
            // Without a Firebase app the line stays in this core only.
        }
    }

    /** The log lines written so far, oldest first. */
    public List<String> logLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    /**
     * Writes the user id of the session (null for none). It goes to the served Crashlytics once a
     * Firebase app is set up. Runs on the common worker.
     */
    public void writeUserId(String sessionId, String userId) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(userId == null ? "" : userId);
        } catch (IllegalStateException noFirebaseApp) {
            // Without a Firebase app the id is not kept.
        }
    }

    /** Writes a non-fatal report for the throwable. Runs on the common worker. */
    public void writeNonFatal(Throwable throwable) {
        nonFatals.add(throwable);
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (IllegalStateException noFirebaseApp) {
            // Without a Firebase app the report stays in this core only.
        }
    }

    /** The non-fatal reports written so far, oldest first. */
    public List<Throwable> nonFatalReports() {
        synchronized (nonFatals) {
            return new ArrayList<>(nonFatals);
        }
    }

    public static final class Workers {
        /** The common worker: one background thread, tasks in submission order. */
        public final Worker a = new Worker();
    }

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "crashlytics-common-worker");
            thread.setDaemon(true);
            return thread;
        });

        /** Queues the task behind those already submitted. */
        public void a(Runnable task) {
            executor.execute(task);
        }
    }
}
