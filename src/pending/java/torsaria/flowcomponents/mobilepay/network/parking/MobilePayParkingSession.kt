package torsaria.flowcomponents.mobilepay.network.parking

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPrice
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class MobilePayParkingSession(
    val token: String,
    @SerialName("registreringsnr")
    val vehicleRegistrationNumber: String,
    @SerialName("startTime")
    val startTime: String? = null,
    @SerialName("parkingWgs84Latitude")
    val vehicleLocationLatitude: String? = null,
    @SerialName("parkingWgs84Longitude")
    val vehicleLocationLongitude: String? = null,
    @SerialName("actualPriceModel")
    val price: ParkingPrice? = null,
    @SerialName("parkingAreaObjectId")
    val parkingAreaObjectId: String? = null,
    @Serializable(with = PaymentExtraKotlinxSerializer::class)
    @SerialName("paymentExtraData")
    val paymentExtra: PaymentExtraData? = null,
    @SerializedName("isCancelled") val isCancelled: Boolean? = false,
    @SerializedName("parkingFlowType")
    val parkingFlowType: Int? = 0,
    val paymentIdentification: String? = null,
    val purchaseToken: String? = null
)
