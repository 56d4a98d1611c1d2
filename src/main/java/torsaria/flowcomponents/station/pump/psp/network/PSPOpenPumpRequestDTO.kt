/*
 * Holds the open-pump request that kotlinx.serialization encodes as the POST body.
 */
package torsaria.flowcomponents.station.pump.psp.network

import kotlinx.serialization.Serializable

@Serializable
data class PSPOpenPumpRequestDTO(
    val cardToken: String,
    val stationNumber: Int,
    val unitNumber: Int,
    val pinCodeHash: String
)
