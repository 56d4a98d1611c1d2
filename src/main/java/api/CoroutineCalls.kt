package api

import app.network.retrofit.RetroPromise.Companion as CallPromiseFactory
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import retrofit2.Call

//
// Make Retrofit's requests suspendable with this Helper object
//
object CoroutineCalls {

    /**
     * One shared instance serves every call made through this object.
     */
    private val handler = ProductTypeSwitchHolder()

    @Suppress("unchecked")
    suspend fun <T> Call<*>.requestCall(): Result<T, APIDictionaryComponentError> {
        this.request()
        val promise = CallPromiseFactory.create(this as Call<Any>)
        return handler.request<T>(promise)
    }

}

/**
 * A Retrofit call as a suspending request, for callers that pass the call in (the PSP parking and
 * payment card components): the same as CoroutineCalls' requestCall on the call.
 */
suspend fun <T> requestCall(call: Call<T>): Result<T, APIDictionaryComponentError> =
    with(CoroutineCalls) { call.requestCall<T>() }

/** This call as a suspending request: the same as requestCall(this). */
suspend fun <T> Call<T>.awaitResult(): Result<T, APIDictionaryComponentError> = requestCall(this)
