package events

/** One posted [event], as the bus carries it. */
class EventEnvelope(val event: AppEvent)
