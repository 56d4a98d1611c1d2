package garmeza

import com.appmattus.certificatetransparency.loglist.LogServer
import java.time.Instant

/**
 * A log list whose signature verified: its publication time and its log servers.
 */
data class VerifiedEntry(
    val timestamp: Instant,
    val servers: List<LogServer>,
) : CacheLoadResult {
    /** The log servers of the list. */
    fun entries(): List<LogServer> = servers
}
