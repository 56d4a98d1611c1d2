package garmeza

/**
 * A log list that could not be used: it failed to load, its signature did not verify, or it
 * could not be read; [reason] says which.
 */
data class RejectedLogList(
    val reason: String,
) : CacheLoadResult {
    override fun toString(): String = reason
}
