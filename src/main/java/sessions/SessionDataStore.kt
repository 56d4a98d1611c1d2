package sessions

import android.util.Log
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import dc.SessionDetailsGenerator
import dc.g0

/**
 * The process's view of the shared Firebase session: [lock] is the session last read from the
 * data store, and [saveSession] tells the session subscribers (Crashlytics, …) which session is
 * current. Where the stored data turns out corrupt, it is replaced by a fresh session from
 * [generator].
 */
internal class SessionDataStore(val generator: SessionDetailsGenerator) {
    @Volatile
    var lock: g0? = null

    /**
     * Hands [sessionId] to every registered subscriber; suspends until the subscribers the app
     * depends on have registered.
     */
    suspend fun saveSession(sessionId: String, type: SharedSessionRepositoryImpl.NotificationType) {
        val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
        for (subscriber in subscribers.values) {
            subscriber.onSessionChanged(SessionSubscriber.SessionDetails(sessionId))
        }
        Log.d(
            "FirebaseSessions",
            when (type) {
                SharedSessionRepositoryImpl.NotificationType.GENERAL ->
                    "Notified ${subscribers.size} subscribers of session $sessionId"
                SharedSessionRepositoryImpl.NotificationType.FALLBACK ->
                    "Notified ${subscribers.size} subscribers of fallback session $sessionId"
            }
        )
    }
}
