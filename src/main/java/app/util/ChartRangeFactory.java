package app.util;

/**
 * The backoff between attempts of a retried operation: when the last run started
 * ({@link #lastRunTime}, ms) and the delay before the next one, which grows with each failed
 * attempt until {@link #b} resets it.
 */
public final class ChartRangeFactory {
    /** Wall-clock time in milliseconds at which the last run started. */
    public long lastRunTime;
    /** The delay before the next attempt, in milliseconds; 0 right after a reset. */
    public long currentDelayMs;

    /** Resets the backoff: the next attempt runs without delay. */
    public void b() {
        currentDelayMs = 0;
    }
}
