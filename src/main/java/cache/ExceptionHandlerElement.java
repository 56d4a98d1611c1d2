/*
 * Coroutine context element acting as an exception handler that ignores every exception it
 * receives; the caller-supplied key decides which context slot it fills.
 */
package cache;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ExceptionHandlerElement(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
    }
}
