package publishing

/** One event to publish: its name and the data sent with it. */
class EventPayload(val eventName: String, val eventData: Map<String, Any?>)
