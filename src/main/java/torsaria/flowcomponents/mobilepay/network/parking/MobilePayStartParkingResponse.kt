/*
 * Serializable wrapper for one MobilePayParkingSession, which is read from and written to the JSON
 * key ParkingDataJson rather than the property name.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobilePayStartParkingResponse(
    @SerialName("ParkingDataJson")
    val parkingDataJson: MobilePayParkingSession,
)
