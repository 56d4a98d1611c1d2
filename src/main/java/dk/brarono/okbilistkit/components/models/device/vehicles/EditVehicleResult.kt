package dk.brarono.okbilistkit.components.models.device.vehicles

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Device is read from the response's OpdaterKoeretoejResult field.
 */
@Serializable
data class EditVehicleResult(
    @SerialName("OpdaterKoeretoejResult")
    val device: Device
)
