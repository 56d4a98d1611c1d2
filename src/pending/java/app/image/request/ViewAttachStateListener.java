/*
 * Per-view listener that holds the current TargetRequestObserver, its placeholder and a job
 * handle. On attach it sets attached and resubmits the observer's request through its
 * requestScope. On detach it disposes the observer. With no observer, attach does nothing and
 * leaves attached unchanged.
 */
package app.image.request;

import android.view.View;

import coroutinescope.CoroutineJobHandle;

import placeholder.RequestPlaceholder;

public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    public final View view;
    public boolean attached;
    public TargetRequestObserver observer;
    public RequestPlaceholder requestPlaceholder;
    public CoroutineJobHandle jobHolder;

    public ViewAttachStateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        TargetRequestObserver targetRequestObserver = this.observer;
        if (targetRequestObserver == null) {
            return;
        }
        // Set only when an observer exists, just before its request is resubmitted.
        this.attached = true;
        targetRequestObserver.requestScope.submit(targetRequestObserver.requestHandler);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        TargetRequestObserver viewTargetDisposable = this.observer;
        if (viewTargetDisposable != null) {
            viewTargetDisposable.dispose();
        }
    }
}
