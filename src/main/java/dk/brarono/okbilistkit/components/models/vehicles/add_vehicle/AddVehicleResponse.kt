/*
 * Holds the decoded reply to registering a vehicle; its device is read from the JSON key
 * OpretKoeretoejResult.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.okdevicekit.entities.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVehicleResponse(
        @SerialName("OpretKoeretoejResult")
        val device: Device)
