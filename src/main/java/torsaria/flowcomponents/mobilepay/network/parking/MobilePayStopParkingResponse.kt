/*
 * Wraps the stopped parking session, which the stop-parking reply carries under the JSON key
 * "ParkingDataJson".
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobilePayStopParkingResponse(
    // Parking properties
    @SerialName("ParkingDataJson") val parkingDataJson: MobilePayStopParkingSession,
)
