package app.webview

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] once, [delayMillis] after [start], on the looper of the thread that starts it (the
 * main looper when that thread has none).
 */
class DelayedAction(private val delayMillis: Long, private val action: () -> Unit) {

    fun start() {
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(action, delayMillis)
    }
}
