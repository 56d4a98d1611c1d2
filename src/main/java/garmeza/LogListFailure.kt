package garmeza

/**
 * A log list that could not be loaded or read.
 */
interface LogListFailure
