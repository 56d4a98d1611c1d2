package dk.brarono.goodfellow.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Single-assignment value holder that blocks readers until value() is called. Whoever holds the
 * only semaphore permit keeps get() waiting; the constructor takes it.
 */
public class Promise<T> {
    public interface Consumer<T> {
        void consume(T obj);
    }

    private T value;
    private List<Consumer<T>> consumers = new ArrayList<>();
    /**
     * Fair, so waiting get() callers pass in arrival order once the permit is released.
     */
    private Semaphore sema = new Semaphore(1, true);

    /**
     * Create a new Promise.
     */
    public Promise() {
        // Hold the only permit until a value is provided
        sema.acquireUninterruptibly();
    }

    /**
     * Get the current or future value. When you call this
     * and the value is not yet provided, this function will
     * block the current thread.
     * @return The value.
     */
    public T get() {
        synchronized (this) {
            if (value != null) {
                // Return immediately
                return value;
            }
        }

        // Wait for value
        // Blocks until value() releases the permit. It is then handed back at once so every
        // later waiter also gets through. An interrupt does not end the wait; the thread's
        // interrupt status is kept.
        sema.acquireUninterruptibly();

        // Release semaphore
        sema.release();

        // Return value
        return value;
    }

    /**
     * When the value is provided, the consumer will be invoked synchronously.
     * Please mind that this might block the main thread.
     * @param consumer The consumer for the value.
     */
    public void onValue(Consumer<T> consumer) {
        synchronized (this) {
            consumers.add(consumer);

            // Consumers added after the value exists are run immediately, under the same lock as
            // value().
            if (value != null) {
                consumer.consume(value);
            }
        }
    }

    /**
     * Invoke the promise. After invoking this, the onValue and get functions
     * will work with the provided value.
     * @param value The value of the promise.
     */
    public void value(T value) {
        synchronized (this) {
            this.value = value;

            for (Consumer<T> consumer : consumers) {
                consumer.consume(value);
            }

            // Released last, so blocked get() calls resume only after every consumer has run.
            sema.release();
        }
    }
}
