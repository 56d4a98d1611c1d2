/*
 * Parcelable AuthResult holding the 3DS HTML, which may be null.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Missing3DSHtml(val html: String?) : AuthResult()
