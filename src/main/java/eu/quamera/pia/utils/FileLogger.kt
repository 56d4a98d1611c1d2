package eu.quamera.pia.utils

import android.util.Log

/** The card SDK's debug log: one line per call, "method: message" under [tag]. */
object FileLogger {
    fun log(tag: String, method: String, message: String) {
        Log.d(tag, "$method: $message")
    }
}
