package mediautil

/**
 * A state that an event reports when it is delivered: [current] gives its value at that moment,
 * not when the event was queued.
 */
fun interface EventState {
    fun current(): Any?
}
