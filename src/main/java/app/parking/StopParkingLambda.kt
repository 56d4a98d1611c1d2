/*
 * Stops a parking session on the request path that fits the payment method. It then stores the
 * returned session as expired in the sessions component and returns the end time and price. Steps
 * run in order: stop request, then error tracking and return on failure, then the session update,
 * stop tracking and the result.
 */
package app.parking

import app.parking2.ParkingStopDetails
import com.google.android.gms.internal.mlkit_vision_barcode.sc_2
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.toResult
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.definitions.expiredSession
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.station.pump.PaymentMethodType

class StopParkingLambda(private val paymentMethodType: PaymentMethodType, component: ParkingStopComponent, private val parkingId: String) : Lambda1<ParkingStopDetails, ParkingStopComponent>(component) {
    override suspend fun invoke(): Result<ParkingStopDetails, Throwable> {
        val parkingTrackingProvider = component.parkingTrackingProvider

       // Visa and MasterCard cards use the PSP component and MobilePay uses the lazily fetched
       // MobilePay component. Every other type, including Dankort and OK cards, goes to the
       // generic component together with the payment type.
       val stopParkingResult = when {
            (paymentMethodType as? PaymentMethodType.PaymentCard)?.isVisaOrMasterCard == true -> component.pspParkingStopRequestComponent.stopParking(
                parkingId
            ).waitForResult()

            paymentMethodType is PaymentMethodType.MobilePay -> {
                (component.lazyValue.value as MobilePayParkingRequestComponent).stopParking(
                    parkingId
                ).toResult()
            }

            else -> {
                component.stopRequestComponent.stopParking(
                    parkingId,
                    paymentMethodType
                ).waitForResult()
            }
       }

        // Every failure is tracked as unknownError, whatever the real cause, and errorOrNull is
        // asserted non-null.
        if (stopParkingResult !is Result.Success) {
            parkingTrackingProvider.trackParkingStopError(ParkingRequestError.unknownError())
            return component.error(stopParkingResult.errorOrNull!!)
        }

        // All three branches are expected to succeed with a ParkingStopRequestResponse; the cast
        // is unchecked.
        val stopParkingResponse = stopParkingResult.value as ParkingStopRequestResponse

        val session = stopParkingResponse.parkingSession.expiredSession()
        val action = CoroutineActionLambda(component.sessionComponent, session, 0)
        // Waits for the session update so tracking and the result come after it; its result is
        // discarded, so a failed update still ends in success.
        component.sessionComponent.promiseAsync<Unit, Throwable, Any?> { action() as Result<Unit, Throwable> }.waitForResult()
        parkingTrackingProvider.trackParkingStop()
        val priceTotal = session.parkingSession.price?.priceTotal
        val date = session.parkingSession.endTime()
        // A missing total gives a price of 0.0 and the text "N/A", while a total is formatted by
        // sc_2.a.
        val price = priceTotal ?: 0.0
        return component.success(ParkingStopDetails(date, price, priceTotal?.run { sc_2.a(this) } ?: "N/A"))
    }
}
