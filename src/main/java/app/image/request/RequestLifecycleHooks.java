/*
 * Default lifecycle hooks for a request that do nothing. awaitLifecycle returns Unit at once, so
 * an implementer that does not override it never suspends there.
 */
package app.image.request;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface  RequestLifecycleHooks {

    default public Object awaitLifecycle(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    default public void onRecycle() {
    }

    default public void complete() {
    }

    default public void start() {
    }
}
