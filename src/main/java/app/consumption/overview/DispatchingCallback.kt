/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine: as the call's Callback it resumes
 * the continuation with the response or the I/O error, and as the continuation's cancellation
 * handler it cancels the call.
 */
package app.consumption.overview

import java.io.IOException
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DispatchingCallback(
    val call: Call,
    val target: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    override fun onFailure(call: Call, e: IOException) {
        // A failure after the call was cancelled is dropped, so nothing resumes a continuation
        // whose cancellation triggered that failure.
        if (call.isCanceled().not()) {
            target.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        target.resumeWith(Result.success(response))
    }

    // Cancellation handler: cancels the HTTP call when the waiting coroutine is cancelled.
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }
}
