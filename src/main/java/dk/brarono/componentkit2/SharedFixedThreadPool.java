/*
 * Supplies one process-wide pool, built lazily on the first getInstance call, and forwards every
 * execute call to the wrapped ListenableThreadPoolExecutor. Threads come from NamedThreadFactory,
 * so their names start with ComponentKit, and execute with a thread name renames the pool thread
 * only while that task runs. The idle-state methods pass straight through to the wrapped executor.
 */
package dk.brarono.componentkit2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SharedFixedThreadPool implements Executor {
    /**
     * Created under the class lock in getInstance; the constructor is private, so callers go
     * through that method.
     */
    private static SharedFixedThreadPool instance;
    private ListenableThreadPoolExecutor executor;

    private SharedFixedThreadPool(ListenableThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public static synchronized SharedFixedThreadPool getInstance() {
        if (instance == null) {
            // The LinkedBlockingQueue is created without a capacity, so its bound is
            // Integer.MAX_VALUE waiting tasks.
            ListenableThreadPoolExecutor executor = new ListenableThreadPoolExecutor(
                    8,
                    512,
                    10L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new SharedFixedThreadPool.NamedThreadFactory("ComponentKit")
            );
            instance = new SharedFixedThreadPool(executor);
        }
        return instance;
    }

    /**
     * Temporarily changes the thread name while running the specified runnable.
     *
     * @param newName  new name of the thread.
     * @param runnable the runnable to execute.
     */
    public static void runWithThreadName(String newName, Runnable runnable) {
        // The old name is put back after the runnable returns, so a pooled thread that is reused
        // later carries its factory name again.
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(newName);
        runnable.run();
        Thread.currentThread().setName(oldName);
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public ListenableThreadPoolExecutor.State getIdleState() {
        return executor.getIdleState();
    }

    public void setIdleStateListener(ListenableThreadPoolExecutor.StateListener listener) {
        executor.setIdleStateListener(listener);
    }

    public void execute(String threadName, Runnable runnable) {
        // The rename happens on the pool thread that runs the task, not on the caller's thread,
        // and lasts only for this runnable.
        executor.execute(() -> runWithThreadName(threadName, runnable));
    }

    /**
     * Thread factory that prefixes the names of the default factory's threads.
     */
    static public class NamedThreadFactory implements ThreadFactory {
        private final String namePrefix;
        private final ThreadFactory threadFactory;

        public NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
            threadFactory = Executors.defaultThreadFactory();
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Synchronizing on the factory makes the creation and naming of each new thread happen
            // one at a time.
            synchronized (this) {
                Thread thread = threadFactory.newThread(runnable);
                // Default factory names look like pool-1-thread-3, so the thread becomes
                // ComponentKit-pool-1-thread-3 here.
                thread.setName(namePrefix + "-" + thread.getName());

                return thread;
            }
        }
    }
}
