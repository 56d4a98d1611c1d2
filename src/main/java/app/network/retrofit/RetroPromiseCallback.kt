/*
 * Settles a RetroPromise from Retrofit's callback. Successful responses become its value, while
 * failures and unsuccessful HTTP codes become APIDictionaryComponentError errors.
 */
package app.network.retrofit

import app.logging2.Logger2
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetroPromiseCallback(private val promise: RetroPromise) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val error = t as? APIDictionaryComponentError
        val errorString = error?.toString()?:""
        val log = Logger2.AutoStartLogger
        log.warn("[RetroPromise] onFailure ${call.request().url.encodedPath} $errorString")
        log.verbose(t)
        // A failure that already is an APIDictionaryComponentError is passed on, while any other
        // throwable is replaced by unknownError after logging.
        if (error != null) {
            promise.returnError(t)
        } else {
            promise.returnError(APIDictionaryComponentError.unknownError())
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // The whole Response, not its body, is the promise's value, and any code outside
            // 200–299 becomes apiError.
            promise.returnValue(response)
        } else {
            promise.returnError(APIDictionaryComponentError.apiError())
        }
    }
}
