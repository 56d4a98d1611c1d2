/*
 * Disposable in two modes sharing one atomic slot: mode 0 holds a Runnable run on first disposal,
 * mode 1 holds an RxJava disposable managed through DisposableHelper.
 */
package disposables;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Disposable {

    public final int mode;

    public RunnableDisposable(Object runnable) {
        super(runnable);
        mode = 0;
    }

    public RunnableDisposable() {
        super();
        mode = 1;
    }

    @Override
    public final void dispose() {
        switch (mode) {
            case 0:
                // getAndSet(null) lets only one caller take the runnable, so it runs at most once
                // even under concurrent dispose calls; the plain get skips the write when already
                // disposed.
                if (get() != null) {
                    Object r = getAndSet(null);
                    if (r != null) {
                        ((Runnable) r).run();
                    }
                }
                break;
            default:
                DisposableHelper.dispose(this);
                break;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (mode) {
            case 0:
                // A mode 0 instance built with a null runnable counts as disposed from the start.
                return get() == null;
            default:
                return DisposableHelper.isDisposed((io.reactivex.disposables.Disposable) get());
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            default:
                return super.toString();
        }
    }
}
