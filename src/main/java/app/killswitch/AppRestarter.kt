package app.killswitch

import android.content.Context
import android.content.Intent

/**
 * Restarts the app: starts the launcher activity in a new, cleared task and ends this process, so
 * the app comes back up in a fresh process (as after the demo mode is switched on or off).
 */
class AppRestarter(private val context: Context) {

    /** With no launch intent for this package nothing is started and the process keeps running. */
    fun restart() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
