package events

/** An event that parts of the app post on the [EventBus] for others to hear. */
interface AppEvent
