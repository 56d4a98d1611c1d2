/*
 * Request body for deleting a device's vehicle, sending the vehicle id under the koeretoejToken
 * key.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteVehicleRequest(
    val deviceId: String,
    @SerialName("koeretoejToken")
    val id: String
)
