package startup

import android.content.Context

/** One piece of work the app runs when it starts, with the application context. */
fun interface StartupTask {
    fun start(context: Context)
}
