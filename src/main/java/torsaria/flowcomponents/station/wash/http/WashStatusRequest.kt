/*
 * Gson-serialized body of a wash status query, mapping four nullable fields onto the backend's
 * JSON key names.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

class WashStatusRequest constructor(
    @SerializedName("konceptanlaegsnr") private val stationID: Int?,
    @SerializedName("standernr") private val carwashId: Int?,
    @SerializedName("vaskLoebenr") private val transactionID: Int?,
    @SerializedName("korttoken") private val paymentMethodToken: String?)
