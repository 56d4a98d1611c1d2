/*
 * Request body sent by the start-wash call, holding the card token, station, unit, product and PIN
 * hash.
 */
package torsaria.flowcomponents.station.wash.psp.network

import kotlinx.serialization.Serializable

@Serializable
data class PSPStartWashRequestDTO (
    val cardToken: String,
    val stationNumber: Int,
    val unitNumber: Int,
    val washProductNumber: Int,
    val pinCodeHash: String
)
