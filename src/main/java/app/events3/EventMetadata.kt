/*
 * Holds a session id, a timestamp and custom keys for an event.
 */
package app.events3

data class EventMetadata(val sessionId: String, val timestamp: Long, val additionalCustomKeys: Map<String, Any>)
