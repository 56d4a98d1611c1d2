/*
 * Parcelable request error that wraps a Throwable as a networking failure.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Networking(val error: Throwable) : RequestError()
