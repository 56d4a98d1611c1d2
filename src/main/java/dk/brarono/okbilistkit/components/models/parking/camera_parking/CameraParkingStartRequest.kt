/*
 * Request body for starting camera parking. Gson writes parkingAreaID and vehicleId under the
 * annotated JSON keys, and vehicleToken may be null.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking

import com.google.gson.annotations.SerializedName

data class CameraParkingStartRequest(
    @SerializedName("parkingAreaObjectId")
    val parkingAreaID: String,
    @SerializedName("vehicleToken")
    val vehicleId: String?,
    @SerializedName("cardToken")
    val cardToken: String
)
