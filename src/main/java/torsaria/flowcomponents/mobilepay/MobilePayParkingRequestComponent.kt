/*
 * Declares the suspending MobilePay parking calls. A session is started from a MobilePay token and
 * charge handle. It can then be extended either directly or against a new reservation given by
 * order and transaction ids, and stopped by its session token. Each call returns Result2, pairing
 * its own response type with ParkingRequestError.
 */
package torsaria.flowcomponents.mobilepay

import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponseV3

interface MobilePayParkingRequestComponent {

    suspend fun startParkingMobilePay(
        mobilePayToken: String,
        chargeHandle: String
    ): Result2<ParkingStartResponse, ParkingRequestError>

    suspend fun extendParkingMobilePay(
        parkingSessionToken: String,
        price: ParkingPrice,
        mobilePayToken: String
    ): Result2<ParkingExtendResponseV3, ParkingRequestError>

    /**
     * Unlike extendParkingMobilePay, this takes an order id and a transaction id and returns
     * ParkingExtendResponse rather than the V3 type.
     */
    suspend fun extendParkingMobilePayNewReservation(
        parkingSessionToken: String,
        price: ParkingPrice,
        orderId: String,
        transactionId: String,
        mobilePayToken: String,
    ): Result2<ParkingExtendResponse, ParkingRequestError>

    suspend fun stopParking(
        parkingSessionToken: String
    ): Result2<ParkingStopRequestResponse, ParkingRequestError>
}
