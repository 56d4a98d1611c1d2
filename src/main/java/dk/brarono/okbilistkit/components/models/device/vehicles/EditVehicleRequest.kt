package dk.brarono.okbilistkit.components.models.device.vehicles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The vehicle's details as the user edited them (OpdaterKoeretoej), sent for the vehicle with the
 * token koeretoejToken on the device deviceId; the licence plate stays the registered one.
 */
@Serializable
data class EditVehicleRequest(
    val deviceId: String,
    @SerialName("koeretoejToken")
    val id: String,
    @SerialName("koeretoejRegistreringsnr")
    val registrationNumber: String,
    @SerialName("koeretoejMaerke")
    val brand: String?,
    @SerialName("koeretoejModel")
    val model: String?,
    @SerialName("koeretoejVariant")
    val vehicleVariant: String?,
    @SerialName("koeretoejAargang")
    val productionYear: String?,
    @SerialName("koeretoejType")
    val type: Int,
    @SerialName("koeretoejDrivkraftType")
    val powerType: Int,
)
