/*
 * Parcelable request error keeping the actual redirect Uri, the expected URL string and the raw
 * response.
 */
package auth.result

import android.net.Uri
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class UnrecognizedRedirectURL(
    val redirectURL: Uri,
    val expectedRedirectURL: String,
    val rawResponse: String
) : RequestError()
