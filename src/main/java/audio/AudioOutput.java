package audio;

import java.util.concurrent.ExecutorService;

/**
 * State shared by all audio outputs for releasing audio tracks off the playback thread: the lock
 * guarding it, how many releases are still pending, and the executor that runs them (shut down
 * and cleared when the last pending release finishes).
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {}
}
