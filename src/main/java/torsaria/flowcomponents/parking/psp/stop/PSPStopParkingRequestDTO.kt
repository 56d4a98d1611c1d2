/*
 * Serializable stop request body that carries only the parking session token.
 */
package torsaria.flowcomponents.parking.psp.stop

import kotlinx.serialization.Serializable

@Serializable
data class PSPStopParkingRequestDTO(
    val parkingToken: String,
)
