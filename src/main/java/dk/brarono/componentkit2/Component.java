package dk.brarono.componentkit2;

import java.util.concurrent.Executor;

/**
 * Base of the older components: work passed to async runs one task at a time, in order, on the
 * component's own queue over the shared pool.
 */
public class Component {
    private final QueuedSharedExecutor executor;

    public Component() {
        this.executor = new QueuedSharedExecutor(getClass().getSimpleName());
    }

    public Executor getExecutor() {
        return executor;
    }

    public void async(Runnable runnable) {
        executor.execute(runnable);
    }
}
