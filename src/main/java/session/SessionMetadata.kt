package session

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * A value of one session (such as its user id) and the store it is written to. The reference is
 * marked while its value has not been written yet.
 */
class SessionMetadata(@JvmField val sessionId: String, @JvmField val store: Store) {
    @JvmField
    val pendingValue = AtomicMarkableReference<String?>(null, false)

    fun interface Store {
        fun writeValue(sessionId: String, value: String?)
    }
}
