/*
 * Runs an OkHttp call asynchronously through Firebase Performance's enqueue and suspends until
 * DispatchingCallback resumes the coroutine. It then hands the converted response to block and
 * closes it afterwards, even if block throws.
 */
package app.network2

import app.consumption.overview.DispatchingCallback
import app.response.NetworkClient
import app.response.AddNoteRequest
import app.response.ApiResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

public data class CallFactoryNetworkClient(private val callFactory: OkHttpClient) : NetworkClient {

    public override suspend fun <T> execute(
        request: AddNoteRequest,
        block: suspend (ApiResponse) -> T,
    ): T {
        val call = callFactory.newCall(HttpConverters.buildRequest(request))
        return suspendCancellableCoroutine<Response> { continuation ->
            val callback = DispatchingCallback(call, continuation)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            // Cancelling the coroutine invokes the callback as its cancellation handler.
            continuation.invokeOnCancellation(callback)
        }.use { block(HttpConverters.toResponse(it)) }
    }
}
