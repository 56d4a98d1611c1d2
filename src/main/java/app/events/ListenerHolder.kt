package app.events

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet

/**
 * One listener of a ListenerDispatcher (ExoPlayer's ListenerSet): collects the flags of the events
 * it got since the last iteration-finished event, and sends that event once per iteration.
 */
internal class ListenerHolder<T : Any>(@JvmField val listener: T) {
    private var flagsBuilder = FlagSet.Builder()
    private var needsIterationFinishedEvent = false
    @JvmField var released = false

    fun invoke(eventFlag: Int, event: ListenerSet.Event<T>) {
        if (!released) {
            if (eventFlag != C.INDEX_UNSET) {
                flagsBuilder.add(eventFlag)
            }
            needsIterationFinishedEvent = true
            event.invoke(listener)
        }
    }

    fun iterationFinished(event: ListenerSet.IterationFinishedEvent<T>) {
        if (!released && needsIterationFinishedEvent) {
            // Resets the flags before the event, so flags of events queued meanwhile count towards
            // the next iteration.
            val flagSet = flagsBuilder.build()
            flagsBuilder = FlagSet.Builder()
            needsIterationFinishedEvent = false
            event.invoke(listener, flagSet)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return listener == (other as ListenerHolder<*>).listener
    }

    override fun hashCode(): Int = listener.hashCode()
}
