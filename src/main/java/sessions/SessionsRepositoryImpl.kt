package sessions

/**
 * The sessions list's data: [fetchSessions] asks the session source ([loadSessions]) for the
 * current sessions.
 */
class SessionsRepositoryImpl(private val loadSessions: suspend () -> List<Any?>) {
    suspend fun fetchSessions(): List<Any?> = loadSessions()
}
