/*
 * Holds the station, carwash, transaction and token values that Gson sends under the keys shown
 * for a stop-wash request.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

class StopWashRequest(
    @SerializedName("konceptanlaegsnr")
    private val stationID: Int?,
    @SerializedName("standernr")
    private val carwashId: Int?,
    @SerializedName("vaskLoebenr")
    private val transactionId: Int?,
    @SerializedName("korttoken")
    private val paymentMethodToken: String?
)
