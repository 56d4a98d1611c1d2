/*
 * Binds an image request to the view of an ImageViewTarget and to an optional Lifecycle. start()
 * registers with the lifecycle, together with the target if it is a LifecycleObserver, and becomes
 * the observer stored on the view's ViewAttachStateListener after disposing any earlier one.
 * dispose() cancels the job and unregisters both. onRecycle aborts with CancellationException
 * while the view is detached, leaving this observer on the listener so the next attach resubmits
 * the request. onDestroy swaps the listener's job for a fresh one on the main dispatcher and
 * clears its placeholder.
 */
package app.image.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_barcode.kb_2;

import callback.ImageViewTarget;

import cache.StateHolderWrapper;

import coroutinescope.ActiveJobHandle;
import coroutinescope.ApplicationScope;
import coroutinescope.ChartDetailContent;
import coroutinescope.CoroutineLauncher;
import coroutinescope.MainDispatchers;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TargetRequestObserver implements RequestLifecycleHooks, DefaultLifecycleObserver {

    /**
     * ViewAttachStateListener calls submit on this with requestHandler when the view is attached
     * again.
     */
    public final StateHolderWrapper requestScope;
    public final ImageRequest requestHandler;
    public final ImageViewTarget targetHolder;
    /**
     * May be null. Every method here checks it before use, and a null lifecycle means no lifecycle
     * registration or waiting happens.
     */
    public final Lifecycle lifecycle;
    public final ChartDetailContent job;

    public TargetRequestObserver(StateHolderWrapper stateHolderWrapper, ImageRequest imageRequest, ImageViewTarget imageViewTarget, Lifecycle lifecycle, ChartDetailContent chartDetailContent) {
        this.requestScope = stateHolderWrapper;
        this.requestHandler = imageRequest;
        this.targetHolder = imageViewTarget;
        this.lifecycle = lifecycle;
        this.job = chartDetailContent;
    }

    @Override
    public final Object awaitLifecycle(Continuation<? super Unit> continuation) {
        Lifecycle lifecycle = this.lifecycle;
        // Without a lifecycle there is nothing to wait for, so the method returns Unit
        // immediately.
        if (lifecycle != null) {
            Object result = util.LifecycleAwaiter.await(lifecycle, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onRecycle() {
        ImageViewTarget imageViewTarget = targetHolder;
        // An attached view lets the request go on, so the method returns normally.
        if (imageViewTarget.imageView.isAttachedToWindow()) {
            return;
        }
        // Keep this observer registered so the request restarts once the view is attached.
        ViewAttachStateListener listener = kb_2.b(imageViewTarget.imageView);
        TargetRequestObserver targetRequestObserver = listener.observer;
        if (targetRequestObserver != null) {
            // Disposing the previous observer cancels its job, so only one request per view stays
            // registered.
            targetRequestObserver.dispose();
        }
        listener.observer = this;
        // Throwing cancels the current run, and the request only runs again when
        // onViewAttachedToWindow resubmits it.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    public final void dispose() {
        // Cancelling the job first stops the request before its observers are unregistered.
        job.cancel(null);
        ImageViewTarget imageViewTarget = targetHolder;
        boolean isLifecycleObserver = imageViewTarget instanceof LifecycleObserver;
        Lifecycle lifecycle = this.lifecycle;
        // The target is unregistered only when it is a LifecycleObserver, matching the condition
        // under which start() registered it.
        if (isLifecycleObserver && lifecycle != null) {
            lifecycle.removeObserver((LifecycleObserver) imageViewTarget);
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        ViewAttachStateListener listener = kb_2.b(targetHolder.imageView);
        // Locking the listener keeps the cancel, launch and placeholder reset together for any
        // other code that locks the same listener.
        synchronized (listener) {
            ActiveJobHandle activeJobHandle = listener.jobHolder;
            if (activeJobHandle != null) {
                // The old job is cancelled before a new one is launched, so jobHolder never leaves
                // an earlier job running.
                activeJobHandle.cancel(null);
            }
            ApplicationScope lazy = ApplicationScope.INSTANCE;
            flow.ChannelFlow channelFlow = MainDispatchers.dispatcher;
            listener.jobHolder = CoroutineLauncher.launch(lazy, dispatchers.AppDispatchers.main.getContext(), null, new app.coroutines.DispatchingSuspendLambda(listener, null, 26), 2);
            listener.requestPlaceholder = null;
        }
    }

    @Override
    public final void start() {
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        ImageViewTarget imageViewTarget = targetHolder;
        if (imageViewTarget instanceof LifecycleObserver && lifecycle != null) {
            LifecycleObserver lifecycleObserver = (LifecycleObserver) imageViewTarget;
            // With a LifecycleRegistry, addObserver ignores an observer already present, so
            // removing first re-adds the target after this observer without a duplicate.
            lifecycle.removeObserver(lifecycleObserver);
            lifecycle.addObserver(lifecycleObserver);
        }
        ViewAttachStateListener listener = kb_2.b(imageViewTarget.imageView);
        TargetRequestObserver targetRequestObserver = listener.observer;
        if (targetRequestObserver != null) {
            targetRequestObserver.dispose();
        }
        // From here on, attach and detach events on the view act on this observer.
        listener.observer = this;
    }
}
