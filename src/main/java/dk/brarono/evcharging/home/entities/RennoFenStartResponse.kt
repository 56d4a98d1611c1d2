/*
 * Serializable reply holding a result string and two tokens, all three non-nullable.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable

@Serializable
data class RennoFenStartResponse(
    val result: String,
    val firestoreToken: String,
    val chargingToken: String
)
