package app.util;

import com.google.firebase.firestore.util.AsyncQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The document store's work queue: one worker thread that runs its tasks in order, and delayed
 * tasks ({@link WorkRequestContext}) kept until they run or are cancelled.
 */
public final class TaskQueue {
    private volatile Thread thread;
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread worker = new Thread(runnable, "FirestoreWorker");
        worker.setDaemon(true);
        thread = worker;
        return worker;
    });
    private final List<WorkRequestContext> delayedTasks = new ArrayList<>();

    /** Fails unless the caller runs on the queue's worker thread. */
    public void checkOnQueue() {
        Thread current = Thread.currentThread();
        if (current != thread) {
            throw new IllegalStateException("We are running on the wrong thread. Expected to be on the queue's worker thread "
                    + thread + " but was " + current);
        }
    }

    /**
     * Runs task on the queue after delayMs, unless the returned delayed task is done first; the
     * delayed task is kept until then under timerId.
     */
    public WorkRequestContext schedule(AsyncQueue.TimerId timerId, long delayMs, Runnable task) {
        WorkRequestContext delayed = new WorkRequestContext(this, timerId, task);
        synchronized (delayedTasks) {
            delayedTasks.add(delayed);
        }
        delayed.scheduledFuture = executor.schedule(() -> {
            checkOnQueue();
            // A task marked done (or cancelled) before its time does not run.
            if (delayed.scheduledFuture != null) {
                delayed.markDone();
                task.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
        return delayed;
    }

    /** Forgets a delayed task that has run or was cancelled. */
    void remove(WorkRequestContext delayed) {
        synchronized (delayedTasks) {
            delayedTasks.remove(delayed);
        }
    }
}
