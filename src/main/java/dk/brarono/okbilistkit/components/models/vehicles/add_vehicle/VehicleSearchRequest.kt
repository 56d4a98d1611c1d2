/*
 * Request body for a vehicle search: a device id plus a licence plate, which both serializers
 * write under the key koeretoejRegistreringsnr.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VehicleSearchRequest(
    val deviceId: String,
    @SerialName("koeretoejRegistreringsnr")
    @SerializedName("koeretoejRegistreringsnr")
    val licensePlate: String
)
