/*
 * Ties a request's job to an Android Lifecycle. start() adds the object as a lifecycle observer
 * and complete() removes it. While it is registered, onDestroy cancels the job passed to the
 * constructor. awaitLifecycle hands the suspension to LifecycleAwaiter.
 */
package app.image.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LifecycleRequestObserver implements RequestLifecycleHooks, DefaultLifecycleObserver {

    public final Lifecycle lifecycle;
    public final Job scope;

    public LifecycleRequestObserver(Lifecycle lifecycle, Job chartDetailContent) {
        this.lifecycle = lifecycle;
        this.scope = chartDetailContent;
    }

    @Override
    public final Object awaitLifecycle(Continuation<? super Unit> continuation) {
        Object result = util.LifecycleAwaiter.await(lifecycle, continuation);
        // The COROUTINE_SUSPENDED marker must be returned unchanged so the coroutine suspends. Any
        // other value means the wait already finished and is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void complete() {
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        scope.cancel(null);
    }

    @Override
    public final void start() {
        lifecycle.addObserver(this);
    }
}
