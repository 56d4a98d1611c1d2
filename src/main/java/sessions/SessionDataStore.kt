package sessions

import android.util.Log
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber

/**
 * The process's view of the shared Firebase session: [lock] is the session last read from the
 * data store, and [saveSession] tells the session subscribers (Crashlytics, …) which session is
 * current.
 */
internal class SessionDataStore {
    @Volatile
    var lock: SessionData? = null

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
