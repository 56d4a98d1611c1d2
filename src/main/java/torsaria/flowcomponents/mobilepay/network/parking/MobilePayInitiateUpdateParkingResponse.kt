/*
 * Deserialized reply to a MobilePay parking update, mapped from capitalized JSON keys.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The charge handle, redirect URL and session accept null; parkingToken does not.
 */
@Serializable
data class MobilePayInitiateUpdateParkingResponse(
    @SerialName("ChargeHandle")
    val mobilePayAppPaymentId: String?,
    @SerialName("RedirectUrl")
    val mobilePayAppRedirectUri: String?,
    @SerialName("ParkingDataJson")
    val parkingDataJson: MobilePayParkingSession?,
    @SerialName("ParkingToken")
    val parkingToken: String,
)
