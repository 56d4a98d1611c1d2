package app.bindingadapters;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Utility to deliver results to a task source.
 */
public abstract class ResultDelivery {

    /** Completes the {@link TaskCompletionSource} specified setting its result to the result provided. */
    public static void deliverResult(Status status, Object o, TaskCompletionSource source) {
        // Any status code of zero or below counts as success, negatives included; a null status
        // throws NullPointerException here.
        if (status.getStatusCode() <= 0) {
            source.setResult(o);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    /** Completes the {@link TaskCompletionSource} specified from the status provided. */
    public static void deliverResultToCallback(
            Status status, Object o, TaskCompletionSource source) {
        // Same success test as deliverResult, but completion uses the try variants.
        if (status.getStatusCode() <= 0) {
            source.trySetResult(o);
        } else {
            source.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
