/*
 * Waits on a promise and turns its outcome into a typed Result. On success the value is cast to a
 * Retrofit Response and its body is wrapped. On failure the APIDictionaryComponentError is passed
 * on, or an unknown error when there is none. requestWithEtag also returns the ETag header with
 * its quotes removed.
 */
package api

import android.text.TextUtils
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import java.util.Optional
import retrofit2.Response

abstract class ApiComponent : Component() {

    @Deprecated("")
    suspend fun <T> request(promise: Promise<Any?, Throwable, Any?>): Result<T, APIDictionaryComponentError> {
        val result: Result<*, *> = promise.waitForResult()
        return if (result is Result.Success<*>) {
            val response = result.value as Response<*>
            // Optional.ofNullable(x).orElse(null) gives back x, so a null body becomes a success
            // that holds null.
            Result.success(Optional.ofNullable(response.body()).orElse(null) as T)
        } else {
            Result.error(
                (result.errorOrNull as APIDictionaryComponentError?)
                    ?: APIDictionaryComponentError.unknownError()
            )
        }
    }

    suspend fun <T> requestWithEtag(promise: Promise<Any?, Throwable, Any?>): ResultWithEtag<T> {
        val result: Result<*, *> = promise.waitForResult()

        return if (result is Result.Success<*>) {
            val response = result.value as Response<T>

            // A quoted header value "v7" becomes v7, and an empty or missing header gives a null
            // etag.
            ResultWithEtag(
                etag = if (!TextUtils.isEmpty(response.headers()["ETag"]))
                    response.headers()["ETag"]?.replace("\"", "")
                else
                    null,
                result = Result.success(response.body() as T)
            )
        } else {
            ResultWithEtag(
                result = Result.error<T, APIDictionaryComponentError>(
                    (result.errorOrNull as APIDictionaryComponentError?)
                        ?: APIDictionaryComponentError.unknownError()
                ),
                etag = null
            )
        }
    }
}
