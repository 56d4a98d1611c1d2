/*
 * Holds the charging token for a stop request, as a serializable value.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable

@Serializable
data class RennoFenStopRequest(
    val chargingToken: String
)
