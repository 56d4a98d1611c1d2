package app.events

/**
 * App-events work that a crash-shielded runnable runs: a failure is reported to the crash shield
 * instead of reaching the thread.
 */
fun interface EventsTask {
    fun execute()
}
