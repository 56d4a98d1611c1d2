package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys must match the JSON exactly, so Kotlin properties can be renamed without
 * changing the wire format.
 */
@Suppress("PropertyName")
@Serializable
data class VehicleSearchResult(
    @SerialName("KoeretoejRegistreringsnrValideringStatus") private val status: Int,
    @SerialName("KoeretoejRegistreringsnr") val registrationNumber: String,
    @SerialName("KoeretoejMaerke") val brand: String?,
    @SerialName("KoeretoejModel") val model: String?,
    @SerialName("KoeretoejType") val type: Int?,
    @SerialName("KoeretoejLaengde") val length: Int?,
    @SerialName("KoeretoejBredde") val width: Int?,
    @SerialName("KoeretoejHoejde") val height: Int?,
    @SerialName("KoeretoejTotalvaegt") val weight: Int?,
    @SerialName("KoeretoejFarve") val colorName: String?,
    @SerialName("KoeretoejVariant") val vehicleVariant: String?,
    @SerialName("KoeretoejDrivkraftType") val powerType: Int?,
    @SerialName("KoeretoejAargang") val productionYear: String?,
) {
    // Raw validation status code as received
    val getRegistrationNumberStatus: Int
        get() = status

    /**
     * Conversion happens on each call, not during decoding, so an unrecognised status code cannot
     * make deserialization of the result fail.
     */
    fun getStatus(): ValidationStatus? = ValidationStatus.valueOf(status)
}
