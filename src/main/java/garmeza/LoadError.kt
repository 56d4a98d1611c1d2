package garmeza

/**
 * Why a log-list load failed; carried by a failed zip load.
 */
interface LoadError
