package dk.brarono.componentkit2;

import dk.brarono.componentkit3.executors.RecognizableExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs tasks one thread at a time on the shared pool. Tasks submitted from the running thread run
 * inline. Others are queued and run in batches, in submission order, on that same thread.
 */
public class QueuedSharedExecutor implements RecognizableExecutor {
    private Long currentThreadId;
    private String name;
    private boolean isRunning;
    private List<Runnable> queue = new ArrayList<>();
    private String oldThreadName;

    public QueuedSharedExecutor(String name) {
        this.name = "ComponentKit." + name;
    }

    private void finishRunning() {
        final List<Runnable> queueToProcess = new ArrayList<>();
        final boolean queueIsEmpty;
        // The empty check and clearing isRunning share one lock with execute(). This way a task
        // can never be queued after the last drain without a new run being started.
        synchronized (this) {
            queueIsEmpty = queue.isEmpty();
            if (!queueIsEmpty) {
                queueToProcess.addAll(queue);
                queue = new ArrayList<>();
            } else {
                // There are no more jobs to run, so reset the running flag
                this.isRunning = false;
                this.currentThreadId = null;
                if (oldThreadName != null) {
                    // Restores the pool thread's name that was replaced when the run began.
                    Thread.currentThread().setName(oldThreadName);
                }
            }
        }
        if (!queueToProcess.isEmpty()) {
            run(queueToProcess);
        }
    }

    private void run(final List<Runnable> queueToProcess) {
        if (isCurrentExecutor()) {
            try {
                for (Runnable queueRun : queueToProcess) {
                    queueRun.run();
                }
            } finally {
                finishRunning();
            }
        } else {
            SharedFixedThreadPool.getInstance().execute(() -> {
                // The pool thread is renamed while this executor owns it.
                this.oldThreadName = Thread.currentThread().getName();
                Thread.currentThread().setName(name);
                currentThreadId = Thread.currentThread().getId();
                // A task that throws still ends the run, so queued tasks run and the name is restored.
                try {
                    for (Runnable queueRun : queueToProcess) {
                        queueRun.run();
                    }
                } finally {
                    finishRunning();
                }
            });
        }
    }

    @Override
    public void execute(Runnable run) {
        boolean runHere = false;     // run in current thread / nested
        boolean runNew = false;  // need to run in a new thread
        synchronized (this) {
            if (!isRunning) {
                // Not currently running anything, so we need to launch a new thread
                isRunning = true;
                runNew = true;
            } else if (isCurrentExecutor()) {
                // We are already executing inside the thread, so run it directly
                runHere = true;
            } else {
                // We are running something in another thread, so queue this
                queue.add(run);
            }
        }
        // Tasks are started outside the lock so they never run while holding the monitor.
        if (runNew) {
            // We were not running, so start running
            List<Runnable> singleRun = new ArrayList<>();
            singleRun.add(run);
            run(singleRun);
        } else if (runHere) {
            // We are already running within this thread, just nest the run
            run.run();
        }
    }

    @Override
    public boolean isCurrentExecutor() {
        synchronized (this) {
            return currentThreadId != null
                    && Thread.currentThread().getId() == currentThreadId;
        }
    }

    public synchronized boolean isRunning() {
        return isRunning;
    }
}
