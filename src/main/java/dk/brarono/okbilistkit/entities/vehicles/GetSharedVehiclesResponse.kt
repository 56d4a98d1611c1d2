/*
 * Gson response wrapper; its vehicle list is read from the HentDeltKortKoeretoejListeResult key.
 */
package dk.brarono.okbilistkit.entities.vehicles

import com.google.gson.annotations.SerializedName

data class GetSharedVehiclesResponse(
    @SerializedName("HentDeltKortKoeretoejListeResult")
    val sharedVehicles: List<SharedVehicle>
)
