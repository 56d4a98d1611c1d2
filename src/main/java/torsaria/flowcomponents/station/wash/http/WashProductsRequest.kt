/*
 * Request body whose fields Gson writes under the annotated keys. All three fields are nullable.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

open class WashProductsRequest(
        @SerializedName("konceptanlaegsnr") val stationID: Int?,
        @SerializedName("standernr") val carwashId: Int?,
        @SerializedName("korttoken") val paymentMethodToken: String?
)
