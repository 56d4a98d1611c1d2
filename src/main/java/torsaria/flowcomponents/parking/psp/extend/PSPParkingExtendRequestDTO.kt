/*
 * Request body for the extend call; json holds the encoded ParkingPrice.
 */
package torsaria.flowcomponents.parking.psp.extend

import kotlinx.serialization.Serializable

@Serializable
data class PSPParkingExtendRequestDTO(
    val cardToken: String,
    val parkingToken: String,
    val parkingPrice: Double,
    val json: String
)
