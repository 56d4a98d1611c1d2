package garmeza

import com.appmattus.certificatetransparency.loglist.LogServer
import java.time.Instant

/**
 * The fetched log list is the newest known but more than 14 days old; it is still used.
 */
data class StaleEntry(
    val logList: List<LogServer>,
    val timestamp: Instant,
) : CacheLoadResult
