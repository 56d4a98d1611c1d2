package app.util;

import com.google.firebase.firestore.util.AsyncQueue;

/**
 * A task scheduled to run later on a {@link TaskQueue}: its queue, what it is for, the task, and
 * the pending schedule ({@link #scheduledFuture}, null once the task is done).
 */
public final class WorkRequestContext {
    public final Object queue;
    public final AsyncQueue.TimerId timerId;
    public final Object task;
    public volatile Object scheduledFuture;

    public WorkRequestContext(TaskQueue queue, AsyncQueue.TimerId timerId, Runnable task) {
        this.queue = queue;
        this.timerId = timerId;
        this.task = task;
    }

    /** Marks the task done: nothing is pending any more and the queue forgets it. */
    public void markDone() {
        scheduledFuture = null;
        ((TaskQueue) queue).remove(this);
    }
}
