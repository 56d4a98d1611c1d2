/*
 * Successful ApiResult holding a value and an optional etag string.
 */
package app.network.errors

data class SuccessResult<T>(val value: T, val etag: String?) : ApiResult<T>() {
    override fun toString(): String = "Success(value=$value, etag=$etag)"
}
