package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization and Gson read the vehicle from the "SoegKoeretoejResult" key.
 */
@Serializable
data class AddVehicleSearchResult(
    @SerialName("SoegKoeretoejResult")
    @SerializedName("SoegKoeretoejResult")
    val vehicle: VehicleSearchResult
)
