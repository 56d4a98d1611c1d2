/*
 * Serializable payload pairing a Device from DeviceOpsaetning with its Status field.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DeletedUserData(
    @SerialName("DeviceOpsaetning")
    val device: Device,
    @SerialName("Status")
    val status: Status
)
