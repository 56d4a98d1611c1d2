package sessions

import android.util.Log
import androidx.datastore.core.DataStore
import com.google.firebase.sessions.SessionFirelogPublisher
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.TimeProvider
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import com.google.firebase.sessions.settings.SessionsSettings
import dc.SessionDetailsGenerator
import dc.g0

/**
 * The process's view of the shared Firebase session: [lock] is the session last read from the
 * data store, and [saveSession] tells the session subscribers (Crashlytics, …) which session is
 * current. Where the stored data turns out corrupt, it is replaced by a fresh session from
 * [generator]. [dataStore] keeps the data across processes, [publisher] logs each new session,
 * and a session ends once the app has stayed in the background longer than [settings] allow
 * (read by [timeProvider]'s clock).
 */
internal class SessionDataStore(
    val generator: SessionDetailsGenerator,
    val dataStore: DataStore<g0>,
    val publisher: SessionFirelogPublisher,
    val settings: SessionsSettings,
    val timeProvider: TimeProvider,
) {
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

    /**
     * Whether [data]'s session has ended: the app went to the background and has stayed there
     * longer than the session restart timeout. A session never sent to the background goes on.
     */
    fun isSessionExpired(data: g0): Boolean {
        val backgroundTime = data.backgroundTime ?: return false
        val nowMs = timeProvider.currentTimeUs() / 1000
        return nowMs - backgroundTime > settings.sessionRestartTimeout.inWholeMilliseconds
    }
}
