package garmeza

import com.appmattus.certificatetransparency.loglist.LogServer
import java.time.Instant

/**
 * The fetched log list was older than the last known one, so the last known list
 * ([oldTimestamp], [oldLogList]) stays in use; [networkResult] is what was fetched.
 */
data class ReplacedEntry(
    val oldTimestamp: Instant,
    val oldLogList: List<LogServer>,
    val networkResult: CacheLoadResult,
) : CacheLoadResult
