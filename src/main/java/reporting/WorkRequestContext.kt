package reporting

import android.content.Context
import app.errorlog.AppErrorLog
import app.logging2.Logger2

/**
 * Reports an app error log entry (what went wrong, the code and the text the user was shown).
 * [context] is the application context the entry is reported from; [source] is the number the
 * callers pass with it (1 everywhere) and goes into the reported line.
 */
class WorkRequestContext(val context: Context, val source: Int) {
    fun logToRemote(log: AppErrorLog) {
        Logger2.autoStartLogger.log(
            "[AppErrorLog][$source] ${log.errorType} ${log.errorCode}: ${log.action} - ${log.description}" +
                (log.errorMessagePresentedToUser?.let { " | shown: $it" } ?: "") +
                (log.apiCallUrl?.let { " | url: $it" } ?: "") +
                (log.locationType?.let { " | $it ${log.locationIdentification}" } ?: "")
        )
    }
}
