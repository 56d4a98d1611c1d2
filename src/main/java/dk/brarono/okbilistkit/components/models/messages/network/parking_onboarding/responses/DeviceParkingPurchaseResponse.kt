/*
 * Holds the single boolean answer decoded from the service's JSON reply.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceParkingPurchaseResponse(
  @SerialName("HarDeviceParkeringKoeb")
  val hasPreviouslyParked: Boolean
)
