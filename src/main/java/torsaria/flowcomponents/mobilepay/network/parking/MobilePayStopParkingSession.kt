/*
 * Holds the stopped parking session as it arrives in JSON. Kotlin names are mapped to the wire
 * keys "token", "registreringsnr" and "paymentExtraData", and the payment extra data is decoded by
 * a custom serializer.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import dk.brarono.parkingkit.entities.ParkingPrice
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The coordinate fields are nullable but have no defaults, so with default Json settings their
 * keys must still be present.
 */
@Serializable
data class MobilePayStopParkingSession(
    // Parking properties
    @SerialName("token") val parkingSessionToken: String,
    @SerialName("registreringsnr") val vehicleRegistrationNumber: String,
    val parkingWgs84Latitude: String?,
    val parkingWgs84Longitude: String?,
    val actualPriceModel: ParkingPrice,
    @SerialName("paymentExtraData")
    @Serializable(with = PaymentExtraKotlinxSerializer::class)
    val paymentExtra: PaymentExtraData,
    // Status properties
    val isCancelled: Boolean,
)
