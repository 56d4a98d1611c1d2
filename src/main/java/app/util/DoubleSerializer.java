package app.util;

import java.util.concurrent.Semaphore;

/**
 * Runs work on another executor within a number of slots: each run holds a permit of
 * {@link #semaphore}, given back once the work has returned.
 */
public final class DoubleSerializer {
    public final Semaphore semaphore;

    public DoubleSerializer(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
