package dc

import com.google.firebase.sessions.SessionDetails

/**
 * The sessions' stored data: the current session, when the app last went to the background (epoch
 * milliseconds; null while it has not) and the known processes' ids by process name (null until
 * any is known).
 */
internal data class g0(
    val sessionDetails: SessionDetails,
    val backgroundTime: Long?,
    val processDataMap: Map<String, Int>?,
)
