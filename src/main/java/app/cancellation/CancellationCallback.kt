package app.cancellation

import com.google.android.gms.tasks.OnCanceledListener

/**
 * Calls a task's cancel listener (the Tasks API's OnCanceledListener); lock guards listener, which
 * is cleared once the listener is removed.
 */
class CancellationCallback(listener: OnCanceledListener?) {
    @JvmField val lock = Any()
    @JvmField var listener: OnCanceledListener? = listener
}
