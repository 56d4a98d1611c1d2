package app.requests

/** A request queued on a client connection that has not run yet. */
interface PendingRequest
