/*
 * Parcelable AuthResult wrapping an optional Parcelable error; its toString leaves "Error" out of
 * the class name.
 */
package auth.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RegistrationResponseError(
    val underlyingError: Parcelable?
) : AuthResult() {

    override fun toString(): String = "RegistrationResponse(underlyingError=$underlyingError)"
}
