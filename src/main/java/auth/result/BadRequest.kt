/*
 * Parcelable request error carrying a numeric error code and the raw response text.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BadRequest(
    val errorCode: Int,
    val rawResponse: String
) : RequestError()
