/*
 * Turns API errors and I/O exceptions into APIDictionaryComponentError values and decides whether
 * each counts as handled. handleNetworkException maps an exception to an error and reports SSL
 * failures to Crashlytics when the logger is enabled. It then passes the error through
 * handleApiError, which returns it untouched, marks it handled, or asks the error handler
 * component to recover. The reportErrors flag and the mutable handlingEnabled switch choose the
 * path.
 */
package dk.brarono.oknetwork.error

import app.dispatch3.RecordExceptionTask
import ca.CrashlyticsInstance
import com.google.firebase.crashlytics.internal.common.p
import app.logging.AuthInterceptorProvider as CrashlyticsLoggingProtocol
import app.logging.CrashlyticsLogger as FirebaseCrashlyticsLogger
import java.io.IOException
import java.util.Collections
import javax.net.ssl.SSLException
import app.errors.ErrorHandlerComponent
import app.errors.ValidationState

class NetworkErrorHandler2(
    private val errorHandler: ErrorHandlerComponent,
    private val reportErrors: Boolean,
    private val crashlyticsLogger: CrashlyticsLoggingProtocol,
    private val requestErrorParser: RequestErrorParser
) {
    /**
     * Read only after reportErrors; when false, errors are marked handled without asking the error
     * handler.
     */
    var handlingEnabled: Boolean = true

    suspend fun handleApiError(error: APIDictionaryComponentError): APIDictionaryComponentError =
        if (!reportErrors) {
            error
        } else if (!handlingEnabled) {
            error.handled = true
            error
        } else {
            // Suspends until recovery settles; a null value replaces the original with a fresh
            // generic API error.
            val result = errorHandler.recoverFromErrorReversed(error).waitForResult()
            if (result.valueOrNull == null) {
                APIDictionaryComponentError.apiError()
            } else {
                // A null or invalid ValidationState leaves the error unhandled.
                error.handled = (result.valueOrNull as ValidationState?)?.isValid ?: false
                error
            }
        }

    suspend fun handleNetworkException(e: IOException?): APIDictionaryComponentError {
        val apiError: APIDictionaryComponentError = if (e != null) {
            RequestErrorParser.mapNetworkException(e)
        } else {
            APIDictionaryComponentError.networkError()
        }

        //capture all SSL errors to Crashlytics
        if (e is SSLException) {
            val logger = crashlyticsLogger as FirebaseCrashlyticsLogger
            // Nothing is recorded while the logger reports itself disabled.
            if (logger.enabled) {
                val core: p = CrashlyticsInstance.getInstance().core
                val customKeys: Map<String, String> = Collections.emptyMap()
                core.o.a.a(RecordExceptionTask(core, e))
            }
        }
        return handleApiError(apiError)
    }
}
