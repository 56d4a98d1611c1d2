package publishing

/** Where events are published: each call sends one named event with its data. */
fun interface EventPublisher {
    fun publish(eventName: String, eventData: Map<String, Any?>)
}
