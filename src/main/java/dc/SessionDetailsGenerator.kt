package dc

import com.google.firebase.sessions.SessionDetails
import com.google.firebase.sessions.TimeProvider
import java.util.UUID

/** Makes the details of a new session, following on from the current one where there is one. */
internal class SessionDetailsGenerator(
    private val timeProvider: TimeProvider,
    private val uuidGenerator: () -> UUID = UUID::randomUUID,
) {
    /**
     * A new session with a fresh id; it keeps the first session id of [current] and counts one on
     * from its index, or starts the count at 0 (as its own first session) when [current] is null.
     */
    fun generate(current: SessionDetails?): SessionDetails {
        val sessionId = uuidGenerator().toString().replace("-", "").lowercase()
        return SessionDetails(
            sessionId,
            current?.firstSessionId ?: sessionId,
            current?.let { it.sessionIndex + 1 } ?: 0,
            timeProvider.currentTimeUs(),
        )
    }
}
