package garmeza

/**
 * What a log-list load gives back after verification and the cache rules.
 */
interface CacheLoadResult
