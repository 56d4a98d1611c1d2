package reporting

import android.content.Context
import app.compose.lambdas.CoroutineBranch
import app.errorlog.AppErrorLog
import app.logging2.Logger2
import dk.brarono.apperrorlogging.database.LogErrorDataBase
import errorlogging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports an app error log entry (what went wrong, the code and the text the user was shown) to the
 * error-log service: the entry is written to the error log database, and its sync is enqueued
 * ([CoroutineBranch] case 1, the error logger's). [context] is the application context the entry is
 * reported from; [source] is the number the callers pass with it (1 everywhere) and goes into the
 * logged line.
 */
class WorkRequestContext(val context: Context, val source: Int) {
    fun logToRemote(log: AppErrorLog) {
        Logger2.autoStartLogger.log(
            "[AppErrorLog][$source] ${log.errorType} ${log.errorCode}: ${log.action} - ${log.description}" +
                (log.errorMessagePresentedToUser?.let { " | shown: $it" } ?: "") +
                (log.apiCallUrl?.let { " | url: $it" } ?: "") +
                (log.locationType?.let { " | $it ${log.locationIdentification}" } ?: "")
        )
        val logger = ErrorLogger(context.applicationContext, LogErrorDataBase.getInstance(context).errorDao())
        scope.launch { CoroutineBranch(logger, log, 1).invoke(null) }
    }

    private companion object {
        /** The reports outlive the screen that made them, as the database writes and the sync do. */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
