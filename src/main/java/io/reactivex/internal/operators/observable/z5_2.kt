package io.reactivex.internal.operators.observable

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's own observer that holds the disposable of its upstream (shrunk name), set through
 * DisposableHelper; disposing it disposes what it holds.
 */
open class z5_2 : AtomicReference<Disposable>(), Disposable {
    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())
}
