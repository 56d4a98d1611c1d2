/*
 * Parcelable AuthResult wrapping an optional Parcelable error; its toString prints the same text
 * that RegistrationResponseError prints.
 */
package auth.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RegistrationResponseFailure(
    val underlyingError: Parcelable?
) : AuthResult() {

    override fun toString(): String = "RegistrationResponse(underlyingError=$underlyingError)"
}
