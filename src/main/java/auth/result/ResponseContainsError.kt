/*
 * Parcelable request error keeping the whole response text that contained an error.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ResponseContainsError(val response: String) : RequestError()
