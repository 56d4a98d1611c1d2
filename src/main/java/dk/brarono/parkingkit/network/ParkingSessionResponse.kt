/*
 * Holds one parking session as the server returns it, decodable by either Gson or
 * kotlinx.serialization. Where a JSON key differs from the Kotlin property name, both libraries'
 * annotations carry that key, so renaming such a property means keeping both in step.
 */
package dk.brarono.parkingkit.network

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.entities.ParkingPrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, a nullable property without a default must still appear in the
 * JSON, though its value may be null. isCancelled and parkingFlowType fall back to false and 0
 * only when their key is missing. ParkingPrice and ParkingPaymentExtra must themselves be
 * serializable.
 */
@Serializable
data class ParkingSessionResponse(
    @SerializedName("token")
    val token: String,
    @SerialName("registreringsnr")
    @SerializedName("registreringsnr")
    val vehicleRegistrationNumber: String,
    @SerializedName("startTime")
    val startTime: String?,
    @SerialName("parkingWgs84Latitude")
    @SerializedName("parkingWgs84Latitude")
    val vehicleLocationLatitude: String?,
    @SerialName("parkingWgs84Longitude")
    @SerializedName("parkingWgs84Longitude")
    val vehicleLocationLongitude: String?,
    @SerialName("actualPriceModel")
    @SerializedName("actualPriceModel")
    val price: ParkingPrice?,
    @SerializedName("parkingAreaObjectId")
    val parkingAreaObjectId: String?,
    @SerialName("paymentExtraData")
    @SerializedName("paymentExtraData")
    val paymentExtra: ParkingPaymentExtra?,
    @SerializedName("isCancelled")
    val isCancelled: Boolean? = false,
    @SerializedName("parkingFlowType")
    val parkingFlowType: Int? = 0,
    @SerializedName("paymentIdentification")
    val paymentIdentification: String?,
    @SerializedName("purchaseToken")
    val purchaseToken: String?
)
