/*
 * Serializable start-parking reply that carries the session response along with the parking token,
 * plate and card token.
 */
package torsaria.flowcomponents.parking.psp.start

import dk.brarono.parkingkit.network.ParkingSessionResponse
import kotlinx.serialization.Serializable
import torsaria.flowcomponents.ParkingStartResponse

@Serializable
data class PSPStartParkingResponseDTO(
    val json: ParkingSessionResponse,
    val parkingToken: String,
    val vehicleLicensePlate: String,
    val cardToken: String,
) {

    /**
     * Drops the token, plate and card token and wraps only the session response.
     */
    fun toParkingSessionResponse(): ParkingStartResponse =
        ParkingStartResponse(
            json,
        )

}
