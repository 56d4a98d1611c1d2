/*
 * Decodes a response whose single JSON field, keyed per @SerialName, holds a Device.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateDeviceResponse(
    @SerialName("OpdaterDeviceOpsaetningResult")
    val device: Device,
)
