package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts polling with a state and callback, and pollingExpired marks the end. T is the state each
 * poll is made with (the token PollingComponent.startPolling keeps).
 */
public interface Poller<T> {
    void pollingExpired();

    void startPolling(T state, Function1<? super Boolean, Unit> callback);
}
