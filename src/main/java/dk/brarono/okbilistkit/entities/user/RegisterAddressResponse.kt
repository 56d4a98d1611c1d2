/*
 * Models the serialized reply to address registration, holding only the object found under the
 * "OpretNyKundeResult" key.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterAddressResponse(
        @SerialName("OpretNyKundeResult")
        val result: RegisterAddressResult
)
