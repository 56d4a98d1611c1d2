package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization reads the vehicle from the "SoegKoeretoejResult" key.
 */
@Serializable
data class AddVehicleSearchResult(
    @SerialName("SoegKoeretoejResult")
    val vehicle: VehicleSearchResult
)
