/*
 * Models a parking session serialized with kotlinx.serialization and converts it into the parking
 * kit's ParkingSessionResponse. The session is decoded into MobilePayParkingSession, and the
 * conversion also maps its nested payment extra data to ParkingPaymentExtra.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPrice
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.network.ParkingSessionResponse

/**
 * Only token and registreringsnr must appear in the JSON; any other absent key takes its default.
 * An explicit JSON null for isCancelled or parkingFlowType stays null rather than becoming false
 * or 0. Those two fields carry Gson names equal to their property names, so their keys are the
 * same under either library.
 */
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

/**
 * Copies transactionId and paymentMethodToken across unchanged, so both types carry the same
 * payment identifiers.
 */
fun PaymentExtraData.toParkingPaymentExtra(): ParkingPaymentExtra = ParkingPaymentExtra(
    transactionId = this.transactionId,
    paymentMethodToken = this.paymentMethodToken
)

/**
 * A missing parkingFlowType becomes 0 because ParkingSessionResponse needs a value, while a
 * missing paymentExtra stays null.
 */
fun MobilePayParkingSession.toParkingSessionResponse(): ParkingSessionResponse = ParkingSessionResponse(
    token = this.token,
    vehicleRegistrationNumber = this.vehicleRegistrationNumber,
    startTime = this.startTime,
    vehicleLocationLatitude = this.vehicleLocationLatitude,
    vehicleLocationLongitude = this.vehicleLocationLongitude,
    price = this.price,
    parkingAreaObjectId = this.parkingAreaObjectId,
    paymentExtra = this.paymentExtra?.toParkingPaymentExtra(),
    isCancelled = this.isCancelled,
    parkingFlowType = this.parkingFlowType ?: 0,
    paymentIdentification = this.paymentIdentification,
    purchaseToken = this.purchaseToken
)
