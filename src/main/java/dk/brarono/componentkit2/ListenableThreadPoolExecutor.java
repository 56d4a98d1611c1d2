/*
 * Counts the tasks given to execute that have not yet finished, and calls the listener only when
 * that count crosses between zero and above zero, outside the lock.
 */
package dk.brarono.componentkit2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that tracks whether it has work and tells a listener when it turns busy or idle.
 */
public class ListenableThreadPoolExecutor extends ThreadPoolExecutor {

    public enum State {
        IDLE,
        BUSY
    }

    public interface StateListener {
        void onStateChanged(State state);
    }

    private int pendingTasks = 0;
    private State idleState = State.IDLE;
    private StateListener idleStateListener;

    public ListenableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                        BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        // Counted before handing over, so afterExecute on a fast worker cannot take the count
        // below zero; a rejected task is uncounted again before the exception goes on.
        changePending(1);
        try {
            super.execute(command);
        } catch (RuntimeException e) {
            changePending(-1);
            throw e;
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // Runs on the worker thread after every task, including one that threw.
        super.afterExecute(r, t);
        changePending(-1);
    }

    private void changePending(int delta) {
        StateListener listener;
        State newState;
        synchronized (this) {
            pendingTasks += delta;
            // Example: 0 to 1 gives BUSY and notifies; 1 to 2 stays BUSY and returns early; 1 to 0
            // gives IDLE and notifies.
            newState = pendingTasks > 0 ? State.BUSY : State.IDLE;
            if (newState == idleState) {
                return;
            }
            idleState = newState;
            listener = idleStateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public synchronized State getIdleState() {
        return idleState;
    }

    public synchronized void setIdleStateListener(StateListener listener) {
        this.idleStateListener = listener;
    }
}
