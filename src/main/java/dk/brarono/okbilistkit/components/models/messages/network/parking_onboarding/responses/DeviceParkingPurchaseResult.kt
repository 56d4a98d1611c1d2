/*
 * Outer envelope of the reply: decoding starts here, and the nested object under this key becomes
 * a DeviceParkingPurchaseResponse.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceParkingPurchaseResult(
  @SerialName("HarDeviceParkeringKoebResult")
  val parkingResponse: DeviceParkingPurchaseResponse
)
