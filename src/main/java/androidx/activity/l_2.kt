package androidx.activity

import app.events.ListenerHolder
import com.google.android.exoplayer2.util.ListenerSet

/**
 * A queued event of a ListenerDispatcher (kind 5): sends the event to each listener of the
 * snapshot taken when it was queued.
 */
class l_2(
    private val listeners: Any?,
    private val eventFlag: Int,
    private val event: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        for (holder in listeners as Iterable<ListenerHolder<Any>>) {
            holder.invoke(eventFlag, event as ListenerSet.Event<Any>)
        }
    }
}
