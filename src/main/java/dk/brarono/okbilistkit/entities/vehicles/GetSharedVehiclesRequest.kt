/*
 * Request body whose token is sent under the JSON key korttoken.
 */
package dk.brarono.okbilistkit.entities.vehicles

import com.google.gson.annotations.SerializedName

class GetSharedVehiclesRequest(
    @SerializedName("korttoken") val token: String
)
