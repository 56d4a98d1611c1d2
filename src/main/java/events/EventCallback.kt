package events

/** Receives an event's value when the event is delivered. */
fun interface EventCallback {
    fun onEvent(value: Any?)
}
