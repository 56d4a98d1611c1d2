/*
 * Holds serializable request data: card and vehicle tokens, payment method, a price calculation as
 * text, two coordinate pairs as strings, a free-parking flag, price and return URL.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayInitiateParkingRequest(
    val cardToken: String,
    val vehicleToken: String,
    val paymentMethod: String,
    val customerParkingPriceCalculationJson: String,
    val vehicleWgs84Latitude: String,
    val vehicleWgs84Longitude: String,
    val parkingInitiatedWgs84Latitude: String,
    val parkingInitiatedWgs84Longitude: String,
    val isFreeParkingUsed: Boolean,
    val parkingPrice: Double,
    val alternativeReturnUrl: String,
)
