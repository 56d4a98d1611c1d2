package app.dispatch3;

import com.google.firebase.crashlytics.internal.common.p;

/**
 * Writes one non-fatal report of the throwable through the crash-reporting core; queued on the
 * core's common worker, so reports are written in the order they were recorded.
 */
public final class RecordExceptionTask implements Runnable {
    public final p core;
    public final Throwable throwable;

    public RecordExceptionTask(p core, Throwable throwable) {
        this.core = core;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        core.writeNonFatal(throwable);
    }
}
