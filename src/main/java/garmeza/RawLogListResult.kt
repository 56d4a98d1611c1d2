package garmeza

/**
 * A log list as loaded, before its signature is checked.
 */
interface RawLogListResult
