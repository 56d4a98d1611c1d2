package app

import app.diagnostics2.AppContextHolder
import app.diagnostics2.DebugLogger

/**
 * The process's background state as the background check records it, and the debug log it writes
 * out when the app goes to the background.
 */
object AppState {
    /** Set once no activity has been resumed for a moment (the app went to the background). */
    @JvmStatic
    @Volatile
    var isBackgrounded: Boolean = false

    /** The app's debug log. */
    @JvmStatic
    val appLogger: DebugLogger
        get() = AppContextHolder.diagnosticsHolder
}
