/*
 * Finds the amount to reserve before paying for a purchase product and hands it back in a Promise
 * that is already settled. reservationAmountFor branches on the product type. Fuel, truck diesel
 * and wash ask the injected station component and wait for its answer. Parking reads the price
 * stored on the product. EV charging fails at once with reservationAmountNotRequired. A missing
 * amount goes through handleError, which runs the error handler's recovery before failing the
 * promise with the generic error.
 */
package torsaria.flowcomponents.mobilepay.order

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct
import torsaria.flowcomponents.ParkingProduct
import torsaria.paymentauthorization.okcard.PaymentAuthorizationStationReservationAmountComponentProtocol

class PaymentAuthorizationReservationAmountComponent(
    private val stationReservationAmountComponent: PaymentAuthorizationStationReservationAmountComponentProtocol,
    private val errorHandler: Marker
) : Component(),
    PaymentAuthorizationReservationAmountComponentProtocol {

    /**
     * Waits for the recovery flow to finish before failing the response, so callers see the error
     * only after recovery has run.
     */
    private suspend fun handleError(
        error: PaymentAuthorizationReservationAmountError.generic,
        response: Promise<Any?, Throwable, Any?>
    ) {
        // generic is one shared object, so this flag is reset on every use: false while recovery
        // runs, true once the promise carries it.
        error.isHandled = false
        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
        error.isHandled = true
        response.returnError(error)
    }

    /**
     * Only a ParkingProduct carries a parking price; any other product passed here throws instead
     * of settling the promise.
     */
    private suspend fun <ID> parkingReservationAmount(product: PurchaseProduct<ID>): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        val parkingProduct = product as? ParkingProduct
            ?: throw Exception("Should never happen")
        val appPaymentReservationAmount = parkingProduct.parkingProductPrice.appPaymentReservationAmount
        if (appPaymentReservationAmount == null) {
            handleError(PaymentAuthorizationReservationAmountError.generic, promise)
            return promise
        }
        promise.returnValue(appPaymentReservationAmount)
        return promise
    }

    private suspend fun stationReservationAmountFor(productType: ProductType): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        val result = when (productType) {
            ProductType.fuel,
            ProductType.truckDiesel -> {
                stationReservationAmountComponent
                    .fuelReservationAmount()
                    .waitForResult()
            }
            ProductType.wash -> {
                stationReservationAmountComponent
                    .washReservationAmount()
                    .waitForResult()
            }
            else -> {
                throw Exception("[PaymentAuthorizationReservationAmountComponent] only accepts product type fuel, truckDiesel and wash. Not ($productType)!")
            }
        }
        // A null value from the station component, whatever its cause, counts as no amount and is
        // routed to the generic error.
        val reservationAmount = result.valueOrNull

        if (reservationAmount == null) {
            handleError(PaymentAuthorizationReservationAmountError.generic, promise)
            return promise
        }
        promise.returnValue(reservationAmount)
        return promise
    }

    override suspend fun <ID> reservationAmountFor(product: PurchaseProduct<ID>): Promise<Any?, Throwable, Any?> {
        return when (product.type) {
            ProductType.fuel,
            ProductType.truckDiesel,
            ProductType.wash -> {
                stationReservationAmountFor(product.type)
            }
            ProductType.parking -> {
                parkingReservationAmount(product)
            }
            ProductType.evCharging -> {
                val promise = Promise<Any?, Throwable, Any?>()
                // A fresh instance on each call, left unhandled and returned without running
                // recovery, so the caller can tell that EV charging needs no reservation.
                val err = PaymentAuthorizationReservationAmountError.reservationAmountNotRequired().also { it.isHandled = false }
                promise.returnError(err)
                promise
            }
        }
    }

}
