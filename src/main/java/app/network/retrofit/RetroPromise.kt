/*
 * Promise that settles from a Retrofit call. create enqueues the call with a RetroPromiseCallback
 * bound to a new promise and returns that promise at once. A null id becomes "Unknown".
 */
package app.network.retrofit

import dk.brarono.componentkit3.Promise
import retrofit2.Call

class RetroPromise(id: String? = null) : Promise<Any?, Throwable, Any?>(id ?: "Unknown") {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun create(call: Call<*>) : RetroPromise {
            val promise = RetroPromise()
            (call as Call<Any>).enqueue(RetroPromiseCallback(promise))
            return promise
        }

        /** The same as create: the call is enqueued at once. */
        fun fromCall(call: Call<*>): RetroPromise = create(call)
    }
}
