package app.session

import com.facebook.appevents.internal.SessionInfo
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app-events session state across activities (Facebook's activity lifecycle tracking): the
 * current session, how many activities are in the foreground, the app id sessions are logged for,
 * and the pending end-of-session task, guarded by lock.
 */
internal object SessionTracker {
    @JvmField var currentSession: SessionInfo? = null
    @JvmField val foregroundCount = AtomicInteger(0)
    @JvmField var sessionSource: String? = null
    @JvmField val lock = Any()
    @JvmField var pendingTask: ScheduledFuture<*>? = null
}
