/*
 * Holds the request body for registering a vehicle for a device, encoded with
 * kotlinx.serialization. Most Kotlin property names are mapped to the Danish JSON keys by
 * @SerialName.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterVehicleRequest(
    val deviceId: String,
    @SerialName("koeretoejRegistreringsnrValideringStatus")
    val status: Int,
    @SerialName("koeretoejRegistreringsnr")
    val registrationNumber: String,
    @SerialName("koeretoejMaerke")
    val brand: String? = null,
    @SerialName("koeretoejModel")
    val model: String? = null,
    @SerialName("koeretoejType")
    val type: Int? = null,
    @SerialName("koeretoejLaengde")
    val length: Int? = null,
    @SerialName("koeretoejBredde")
    val width: Int? = null,
    @SerialName("koeretoejHoejde")
    val height: Int? = null,
    @SerialName("koeretoejTotalvaegt")
    val weight: Int? = null,
    @SerialName("koeretoejFarve")
    val colorName: String? = null,
    @SerialName("koeretoejVariant")
    val vehicleVariant: String? = null,
    @SerialName("koeretoejDrivkraftType")
    val powerType: Int? = null,
    @SerialName("koeretoejAargang")
    val productionYear: String? = null,
    @SerialName("erUndervognsskylFravalgt")
    val isUndercarriageRinseDisabled: Boolean
)
