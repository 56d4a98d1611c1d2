package app.logging

import app.logging2.Logger2

/**
 * The app's logger under the name its callers import; every entry goes to the trees planted in
 * [Logger2].
 */
object AutoStartLogger {
    fun atError(message: String) {
        Logger2.AutoStartLogger.error(message)
    }

    fun log(message: String, vararg args: Any?) {
        Logger2.AutoStartLogger.info(message, *args)
    }
}
