/*
 * Converts a network parking-session response into a ParkingSession. Each of four required values
 * comes from a top-level field or, when that is null, from a fallback nested in price or
 * paymentExtra. If both are null, an IllegalArgumentException naming the value is thrown. A
 * missing isCancelled becomes false and a missing parkingFlowType becomes 0, while the other
 * fields pass through unchanged.
 */
package app.parking.session

import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.network.ParkingSessionResponse

object ParkingSessionMapper {
    @JvmStatic
    fun toParkingSession(response: ParkingSessionResponse): ParkingSession {
        // Example: a null parkingAreaObjectId with a price carrying parkingAreaId 42 yields 42; if
        // price is also null, the call throws.
        val parkingAreaId = response.parkingAreaObjectId
            ?: response.price?.parkingAreaId
            ?: throw IllegalArgumentException("No parkingAreaId found")

        val startTimeString = response.startTime
            ?: response.price?.parkingPriceCalculation?.startTimeString
            ?: throw IllegalArgumentException("No startTime found")

        val transactionToken = response.purchaseToken
            ?: response.paymentExtra?.transactionId
            ?: throw IllegalArgumentException("No purchaseToken found")

        val paymentPMT = response.paymentIdentification
            ?: response.paymentExtra?.paymentMethodToken
            ?: throw IllegalArgumentException("No paymentIdentification found")

        return ParkingSession(
            token = response.token,
            vehicleRegistrationNumber = response.vehicleRegistrationNumber,
            startTime = startTimeString,
            vehicleLocationLatitude = response.vehicleLocationLatitude,
            vehicleLocationLongitude = response.vehicleLocationLongitude,
            price = response.price,
            parkingAreaObjectId = parkingAreaId,
            paymentExtra = response.paymentExtra,
            isCancelled = response.isCancelled ?: false,
            parkingFlowType = response.parkingFlowType ?: 0,
            paymentIdentification = paymentPMT,
            purchaseToken = transactionToken
        )
    }
}
