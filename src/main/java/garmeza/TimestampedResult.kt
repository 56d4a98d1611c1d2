package garmeza

import java.time.Instant

/**
 * Failed network result paired with the timestamp of the last known log list.
 */
data class TimestampedResult(
    val timestamp: Instant,
    val networkResult: CacheLoadResult,
) : CacheLoadResult {
    /**
     * String form is labelled DisableChecks rather than the class name.
     */
    override fun toString(): String =
        "DisableChecks(timestamp=$timestamp, networkResult=$networkResult)"
}
