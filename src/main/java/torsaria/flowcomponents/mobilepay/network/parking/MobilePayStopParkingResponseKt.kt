/*
 * Maps a decoded MobilePay stop-parking session onto the shared ParkingStopResponse model. Most
 * fields are copied as they are, while the payment extra data goes through its own conversion.
 */
@file:JvmName("MobilePayStopParkingResponseKt")

package torsaria.flowcomponents.mobilepay.network.parking

import torsaria.definitions.ParkingStopResponse

internal fun MobilePayStopParkingSession.toParkingStopResponse(): ParkingStopResponse {
    // Latitude and longitude stay nullable strings here, so this step never parses or checks
    // coordinates.
    return ParkingStopResponse(
        parkingSessionToken = parkingSessionToken,
        vehicleRegistrationNumber = vehicleRegistrationNumber,
        parkingWgs84Latitude = parkingWgs84Latitude,
        parkingWgs84Longitude = parkingWgs84Longitude,
        actualPriceModel = actualPriceModel,
        paymentExtra = paymentExtra.toParkingPaymentExtra(),
        isCancelled = isCancelled,
    )
}
