package app.events

import android.os.Handler
import android.os.Message
import com.google.android.exoplayer2.util.HandlerWrapper
import com.google.android.exoplayer2.util.ListenerSet
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The handler callback of a ListenerDispatcher built as a listener set: message 0 means an
 * iteration of queued events finished, so each listener gets its iteration-finished event.
 */
internal class DispatchCallback(private val dispatcher: ListenerDispatcher) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        @Suppress("UNCHECKED_CAST")
        val event = dispatcher.callback as ListenerSet.IterationFinishedEvent<Any>
        for (holder in dispatcher.listeners as CopyOnWriteArraySet<ListenerHolder<Any>>) {
            holder.iterationFinished(event)
            // A newer iteration already waits: it sends the remaining listeners their event.
            if ((dispatcher.target as HandlerWrapper).hasMessages(0)) {
                break
            }
        }
        return true
    }
}
