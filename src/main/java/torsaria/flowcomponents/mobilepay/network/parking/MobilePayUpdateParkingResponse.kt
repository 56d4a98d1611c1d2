/*
 * Response wrapper mapping the JSON key ParkingDataJson to a nullable parking session.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobilePayUpdateParkingResponse(
    @SerialName("ParkingDataJson")
    val parkingDataJson: MobilePayParkingSession?
)
