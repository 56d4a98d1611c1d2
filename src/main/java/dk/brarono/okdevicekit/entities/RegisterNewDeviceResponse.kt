/*
 * Unwraps a serialized response whose Device is read from the RegistrerDeviceResult key, not from
 * device.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterNewDeviceResponse(

    @SerialName("RegistrerDeviceResult")
    val device: Device

)
