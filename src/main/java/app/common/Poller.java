package app.common;

import kotlin.jvm.functions.Function1;

/**
 * Starts polling with a state and callback, and pollingExpired marks the end.
 */
public interface Poller {
    void pollingExpired();

    void startPolling(Object state, Function1 callback);
}
