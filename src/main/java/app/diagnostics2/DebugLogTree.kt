package app.diagnostics2

import timber.log.Timber

/** The Timber tree that CustomApplication plants: every entry logged through Timber goes into [debugLogger]. */
class DebugLogTree(private val debugLogger: DebugLogger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        debugLogger.append(priority, tag, message)
    }
}
