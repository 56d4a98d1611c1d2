package app.logging

import app.dispatch3.RecordExceptionTask
import app.logging.AuthInterceptorProvider as Logger
import ca.CrashlyticsInstance
import com.google.firebase.crashlytics.internal.common.n
import com.google.firebase.crashlytics.internal.common.p
import java.util.Collections

/**
 * Each enabled call queues both a log line and a new exception report, so one message yields two
 * Crashlytics entries.
 */
class CrashlyticsLogger(
    val enabled: Boolean
) : Logger {
    override fun log(message: String) {
        // When [enabled] is false, nothing is sent to Crashlytics.
        if (enabled) {
            // Queues the message for the Crashlytics log, stamped relative to the core's start time
            val core: p = CrashlyticsInstance.getInstance().core
            val timestamp = System.currentTimeMillis() - core.d_2
            core.o.a.a(n(core, timestamp, message, 0))
            // Queues a fresh Throwable to be recorded as an exception
            val instance = CrashlyticsInstance.getInstance()
            val throwable = Throwable()
            val exceptionCore: p = instance.core
            val attributes = Collections.EMPTY_MAP
            exceptionCore.o.a.a(RecordExceptionTask(exceptionCore, throwable))
        }
    }
}
