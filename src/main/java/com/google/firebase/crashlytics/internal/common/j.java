package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

/**
 * The app's own fatal-exception job of the crash-report controller {@link #e} (shrunk name): run
 * on the controller's worker, it records the exception as a report waiting to be sent.
 */
public final class j implements Callable<Task<Void>> {
    public final l_2 e;
    public final long timeMillis;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public j(l_2 controller, long timeMillis, Throwable exception, Thread thread, SettingsProvider settingsProvider) {
        this.e = controller;
        this.timeMillis = timeMillis;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Task<Void> call() {
        e.recordFatal(timeMillis, exception, thread);
        return Tasks.forResult(null);
    }
}
