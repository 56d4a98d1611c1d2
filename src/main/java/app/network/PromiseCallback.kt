package app.network

import dk.brarono.componentkit3.Promise
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import shape.dk.okbil.components.deep_links.LinkProperties

/**
 * Completes [promise] with what a Retrofit call answers. [kind] says what a successful body gives:
 * 2 is a Branch link's properties, which give its globalEvseId. A failed call, a non-2xx answer or
 * an empty body completes [promise] with an error.
 */
class PromiseCallback<T>(
    private val promise: Promise<String, Throwable, Any?>,
    private val kind: Int,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            promise.returnError(HttpException(response))
            return
        }
        when (kind) {
            2 -> promise.returnValue((body as LinkProperties).data.globalEvseId)
            else -> throw AssertionError(kind)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        promise.returnError(t)
    }
}
