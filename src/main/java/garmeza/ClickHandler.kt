package garmeza

/**
 * Base of the failed raw log-list loads; subclasses give the reason.
 */
abstract class ClickHandler : RawLogListResult
