package app.bindingadapters;

import com.google.android.gms.common.api.Status;
import errors.Objects2;
import tasks.CompletionSource;

/**
 * Utility to deliver results to a task source.
 */
public abstract class ResultDelivery {

    /** Completes the {@link CompletionSource} specified setting its result to the result provided. */
    public static void deliverResult(Status status, Object o, CompletionSource source) {
        // Any status.a of zero or below counts as success, negatives included; a null status
        // throws NullPointerException here.
        if (status.a <= 0) {
            source.setResult(o);
        } else {
            source.setException(Objects2.fromStatus(status));
        }
    }

    /** Completes the {@link CompletionSource} specified from the status provided. */
    public static void deliverResultToCallback(
            Status status, Object o, CompletionSource source) {
        // Same success test as deliverResult, but completion uses the try variants, the result via
        // source.task.
        if (status.a <= 0) {
            source.task.trySetResult(o);
        } else {
            source.trySetException(Objects2.fromStatus(status));
        }
    }
}
