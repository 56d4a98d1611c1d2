package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import session.SessionMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own crash-report controller (shrunk name), over its crash-reporting core
 * {@link #core}: the serial worker on which its jobs run in order ({@code e.a}), the reports
 * waiting to be sent ({@link #m}), the signal that the unsent reports at start-up are handled
 * ({@link #q_2}), and the app-exception events waiting to be logged.
 */
public final class l_2 {
    public final p core;
    public final Workers e = new Workers();
    public final Reports m = new Reports();
    public final Signal q_2 = new Signal();
    private final List<Long> appExceptionTimes = new ArrayList<>();

    /**
     * The user id of the open session; it is written to the core ({@link p#writeUserId}) on the
     * core's worker. Opening a session ({@link #c}) replaces it.
     */
    public volatile SessionMetadata d_2;

    public l_2(p core) {
        this.core = core;
        this.d_2 = new SessionMetadata(UUID.randomUUID().toString().replace("-", ""), core::writeUserId);
    }

    /**
     * Opens the session with the id: the user id set so far carries over to it, to be written for
     * it on the next write, and the opening is written to the core's log.
     */
    public void c(String sessionId, Boolean onDemand) {
        SessionMetadata previous = d_2;
        SessionMetadata next = new SessionMetadata(sessionId, core::writeUserId);
        synchronized (previous.pendingValue) {
            String userId = previous.pendingValue.getReference();
            next.pendingValue.set(userId, userId != null);
        }
        d_2 = next;
        core.writeLogLine(System.currentTimeMillis() - core.d_2,
                "Opening a new session with ID " + sessionId + (Boolean.TRUE.equals(onDemand) ? " (on demand)" : ""));
    }

    /** Records a fatal exception: a report waiting to be sent and an app-exception event. */
    public void recordFatal(long timeMillis, Throwable exception, Thread thread) {
        m.add(new Report(timeMillis, exception, thread.getName()));
        synchronized (appExceptionTimes) {
            appExceptionTimes.add(timeMillis);
        }
    }

    /**
     * Logs the app-exception events recorded so far, on the controller's worker, into the core's
     * log; the task gives how many were logged.
     */
    public static Task<Integer> a(l_2 controller) {
        return Tasks.call(controller.e.a.executor, () -> {
            List<Long> times;
            synchronized (controller.appExceptionTimes) {
                times = new ArrayList<>(controller.appExceptionTimes);
                controller.appExceptionTimes.clear();
            }
            for (Long time : times) {
                controller.core.writeLogLine(time - controller.core.d_2, "_ae");
            }
            return times.size();
        });
    }

    public static final class Workers {
        /** The common worker. */
        public final Worker a = new Worker();
    }

    /** A serial worker: each job is chained onto {@link #tail} under {@link #lock}. */
    public static final class Worker {
        public final Object lock = new Object();
        public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "crashlytics-controller-worker");
            thread.setDaemon(true);
            return thread;
        });
        public Task<Object> tail = Tasks.forResult(null);
    }

    /** One crash report. */
    public static final class Report {
        public final long timeMillis;
        public final Throwable exception;
        public final String threadName;

        public Report(long timeMillis, Throwable exception, String threadName) {
            this.timeMillis = timeMillis;
            this.exception = exception;
            this.threadName = threadName;
        }
    }

    /** The reports waiting to be sent, and those sent. */
    public static final class Reports {
        private final List<Report> unsent = new ArrayList<>();
        private final List<Report> sent = new ArrayList<>();

        public synchronized void add(Report report) {
            unsent.add(report);
        }

        public synchronized List<Report> sentReports() {
            return new ArrayList<>(sent);
        }

        /**
         * Sends the waiting reports on the worker (all of them, or only the session's when a
         * session id is given); the task gives how many were sent.
         */
        public Task<Integer> A(String sessionId, Worker worker) {
            Executor executor = worker.executor;
            return Tasks.call(executor, () -> {
                synchronized (this) {
                    List<Report> sending = new ArrayList<>(unsent);
                    unsent.clear();
                    sent.addAll(sending);
                    return sending.size();
                }
            });
        }
    }

    /** Signals once that the unsent reports found at start-up are handled. */
    public static final class Signal {
        private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

        /** Completes the signal with the value; false when it was completed already. */
        public boolean d(Object value) {
            return source.trySetResult(value);
        }

        public Task<Object> task() {
            return source.getTask();
        }
    }
}
