package torsaria.flowcomponents.mobilepay.network.parking

import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.network.ParkingSessionResponse

fun PaymentExtraData.toParkingPaymentExtra(): ParkingPaymentExtra = ParkingPaymentExtra(
    transactionID = this.transactionId,
    paymentMethodToken = this.paymentMethodToken
)

/**
 * A missing parkingFlowType becomes 0 because ParkingSessionResponse needs a value, while a
 * missing paymentExtra stays null. Some names change case on the way, such as parkingAreaObjectId
 * to parkingAreaObjectID.
 */
fun MobilePayParkingSession.toParkingSessionResponse(): ParkingSessionResponse = ParkingSessionResponse(
    token = this.token,
    vehicleRegistrationNumber = this.vehicleRegistrationNumber,
    startTime = this.startTime,
    vehicleLocationLatitude = this.vehicleLocationLatitude,
    vehicleLocationLongitude = this.vehicleLocationLongitude,
    price = this.price,
    parkingAreaObjectID = this.parkingAreaObjectId,
    paymentExtra = this.paymentExtra?.toParkingPaymentExtra(),
    isCancelled = this.isCancelled,
    parkingFlowType = this.parkingFlowType ?: 0,
    paymentIdentification = this.paymentIdentification,
    purchaseToken = this.purchaseToken
)
