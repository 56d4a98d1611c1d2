/*
 * Callback for the start, error and success of a SizedDrawable load; every method defaults to a
 * no-op.
 */
package callback;

import cache.SizedDrawable;

public interface LoadCallback {
    default void onStart(SizedDrawable drawable) {}
    default void onError(SizedDrawable drawable) {}
    default void onSuccess(SizedDrawable drawable) {}
}
