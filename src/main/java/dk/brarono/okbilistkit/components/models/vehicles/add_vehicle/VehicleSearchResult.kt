/*
 * Holds one vehicle lookup result decoded from JSON, where only the registration number and status
 * code are required and every other vehicle detail may be null. Each property carries both
 * kotlinx.serialization and Gson annotations with the same key, so either library reads the same
 * payload into this class. The status code stays private and is exposed in two forms: as the raw
 * Int, and converted to ValidationStatus through getStatus.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName and SerializedName keys must match the JSON exactly, so Kotlin properties can be
 * renamed without changing the wire format.
 */
@Suppress("PropertyName")
@Serializable
data class VehicleSearchResult(
    @SerialName("KoeretoejRegistreringsnrValideringStatus") @SerializedName("KoeretoejRegistreringsnrValideringStatus") private val status: Int,
    @SerialName("KoeretoejRegistreringsnr") @SerializedName("KoeretoejRegistreringsnr") val registrationNumber: String,
    @SerialName("KoeretoejMaerke") @SerializedName("KoeretoejMaerke") val brand: String?,
    @SerialName("KoeretoejModel") @SerializedName("KoeretoejModel") val model: String?,
    @SerialName("KoeretoejType") @SerializedName("KoeretoejType") val type: Int?,
    @SerialName("KoeretoejLaengde") @SerializedName("KoeretoejLaengde") val length: Int?,
    @SerialName("KoeretoejBredde") @SerializedName("KoeretoejBredde") val width: Int?,
    @SerialName("KoeretoejHoejde") @SerializedName("KoeretoejHoejde") val height: Int?,
    @SerialName("KoeretoejTotalvaegt") @SerializedName("KoeretoejTotalvaegt") val weight: Int?,
    @SerialName("KoeretoejFarve") @SerializedName("KoeretoejFarve") val colorName: String?,
    @SerialName("KoeretoejVariant") @SerializedName("KoeretoejVariant") val vehicleVariant: String?,
    @SerialName("KoeretoejDrivkraftType") @SerializedName("KoeretoejDrivkraftType") val powerType: Int?,
    @SerialName("KoeretoejAargang") @SerializedName("KoeretoejAargang") val productionYear: String?,
) {
    // Raw validation status code as received
    val getRegistrationNumberStatus: Int
        get() = status

    /**
     * Passes the raw Int code to a ValidationStatus.valueOf that accepts an Int. The return type
     * is nullable, so callers must handle a status that yields no ValidationStatus.
     */
    fun getStatus(): ValidationStatus? = ValidationStatus.valueOf(status)
}
