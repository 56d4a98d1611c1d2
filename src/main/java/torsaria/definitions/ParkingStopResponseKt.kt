/*
 * Builds a local parking session, marked as expired, from a stop-parking reply.
 */
package torsaria.definitions

import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingSession

/**
 * The status is stored as expired's rawValue 1, and the purchase and payment identifiers come from
 * paymentExtra.
 */
fun ParkingStopResponse.expiredSession(): LocalParkingSession = LocalParkingSession(
    ParkingSession(
        parkingSessionToken,
        vehicleRegistrationNumber,
        actualPriceModel.parkingPriceCalculation.startTimeString,
        parkingWgs84Latitude,
        parkingWgs84Longitude,
        actualPriceModel,
        areaId(),
        paymentExtra,
        isCancelled,
        purchaseToken = paymentExtra.transactionId,
        paymentIdentification = paymentExtra.paymentMethodToken
    ),
    ParkingSessionStatus.expired.rawValue
)
