package app.util;

/** Runs retried operations and keeps when the last run started ({@link #lastRunTime}, ms). */
public final class ChartRangeFactory {
    /** Wall-clock time in milliseconds at which the last run started. */
    public long lastRunTime;
}
