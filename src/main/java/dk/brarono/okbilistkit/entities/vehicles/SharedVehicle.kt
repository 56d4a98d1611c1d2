/*
 * One shared vehicle as Gson reads it. Kotlin callers may omit the odometer flag, which then
 * defaults to false.
 */
package dk.brarono.okbilistkit.entities.vehicles

import com.google.gson.annotations.SerializedName

data class SharedVehicle(
    @SerializedName("KoeretoejNavn") val name: String,
    @SerializedName("SkalAngiveKilometertal") val requiresOdometer: Boolean = false
)
