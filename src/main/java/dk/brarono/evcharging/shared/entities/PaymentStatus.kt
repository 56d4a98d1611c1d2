/*
 * Turns a raw status name into a PaymentStatus by decoding it as a JSON string, returning null for
 * null input.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
enum class PaymentStatus {
    Concluded, Open;

    companion object {
        fun fromString(string: String?): PaymentStatus? {
            return if (string != null) {
                val quote = "\""
                // Quoting turns Open into a JSON string literal; an unknown name makes decoding
                // throw.
                val string = quote + string + quote
                Json.decodeFromString<PaymentStatus>(string)
            } else {
                null
            }
        }
    }
}
