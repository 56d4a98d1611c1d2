/*
 * Unwraps a serialized response whose Device is read from the HentDeviceOpsaetningResult key.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PullDeviceResponse(

    @SerialName("HentDeviceOpsaetningResult")
    val device: Device

)
