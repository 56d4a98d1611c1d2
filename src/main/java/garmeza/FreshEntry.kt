package garmeza

/**
 * The fetched log list ([networkResult]) verified but is too old (more than 70 days) to be used.
 */
data class FreshEntry(
    val networkResult: CacheLoadResult,
) : CacheLoadResult
