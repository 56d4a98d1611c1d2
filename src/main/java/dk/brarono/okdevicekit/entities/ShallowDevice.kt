/*
 * Carries only a device identifier, serialized under the JSON key DeviceId.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShallowDevice(
    @SerialName("DeviceId") val id: String
)
