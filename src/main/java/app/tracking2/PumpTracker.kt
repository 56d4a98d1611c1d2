/*
 * Reports the fueling flow and pump actions as analytics events on EventDispatcher.instance, and
 * routes pump failures through the injected ErrorHandlerComponent. The two checkout methods build
 * the same fuel product with station attributes. They differ only in step number, titles and
 * whether a transaction id is present. Error methods convert the error to a promise and pass its
 * value to a tracking lambda on dispatcher.
 */
package app.tracking2

import app.action.CheckoutInfo
import app.action.CheckoutProductInfo
import app.action.CheckoutStepEvent
import app.action.EventDispatcher
import app.action.NewBadge
import app.action.Open
import app.action.PumpCancel
import app.error.mapping.ErrorHandlerComponent
import app.identity.FourDigitYearFilter
import app.payment.labels.fromPaymentMethodType
import collections.CollectionUtils
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import errortracking.ErrorTrackingLambda
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import torsaria.PumpTrackingProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.pump.PumpRequestError

class PumpTracker(val errorHandler: ErrorHandlerComponent) : Component(), PumpTrackingProviderInterface {

    companion object {}

    override fun trackFuelingAtPump(stationName: String, address: String?) {
        // Attributes always hold the station name. Postcode is added only when the address is
        // non-null and the regex finds a match, so a null address gives a one-entry map.
        val dataExtra = mutableMapOf<String, String>()
        dataExtra["anlægsnavn"] = stationName
        // Postcode is taken from the first regex match in the address
        address?.let { FourDigitYearFilter.yearRegex.find(it)?.value }?.let {
            dataExtra["postcode"] = it
        }

        // The attributes are handed over as a read-only copy made by toMap, so the product does
        // not share the mutable map.
        val checkoutProduct = CheckoutProductInfo(
            name = "Brændstof",
            id = "Brændstof",
            customAttributes = dataExtra.toMap()
        )
        // Step 1 is sent before any transaction exists, hence transactionId is null here.
        val checkoutInfo = CheckoutInfo(
            stepNumber = 1,
            stepName = "Ved pumpe",
            screenTitle = "Ved pumpe",
            transactionId = null,
            products = CollectionUtils.singletonList(checkoutProduct)
        )
        EventDispatcher.instance.sendEvent(Event.pump(CheckoutStepEvent(checkoutInfo)))
    }

    override fun trackFuelingCheckoutConfirmed(stationName: String, address: String?, transactionId: String) {
        val dataExtra = mutableMapOf<String, String>()
        dataExtra["anlægsnavn"] = stationName
        // Postcode is taken from the first regex match in the address
        address?.let { FourDigitYearFilter.yearRegex.find(it)?.value }?.let {
            dataExtra["postcode"] = it
        }

        val checkoutProduct = CheckoutProductInfo(
            name = "Brændstof",
            id = "Brændstof",
            customAttributes = dataExtra.toMap()
        )
        // Step 2 follows confirmation and is the only fueling step that carries the transaction
        // id.
        val checkoutInfo = CheckoutInfo(
            stepNumber = 2,
            stepName = "Oversigt og godkend",
            screenTitle = "Tankning i gang",
            transactionId = transactionId,
            products = CollectionUtils.singletonList(checkoutProduct)
        )
        EventDispatcher.instance.sendEvent(Event.pump(CheckoutStepEvent(checkoutInfo)))
    }

    /**
     * Pump and nozzle numbers are accepted but not put on the event; every cancel sends the same
     * PumpCancel.INSTANCE.
     */
    override fun trackPumpCancel(pumpNumber: Int, nozzleNumber: Int) {
        EventDispatcher.instance.sendEvent(Event.pump(PumpCancel.INSTANCE))
    }

    override fun trackPumpCancelError(pumpNumber: Int, nozzleNumber: Int, error: PumpRequestError) {
        // The error is mapped by the error handler, and the resulting value is given to an
        // ErrorTrackingLambda built with fixed arguments, run on dispatcher.
        errorHandler.toPromise(error)
            .onValue(ErrorTrackingLambda(2, 6, null), dispatcher)
    }

    override fun trackPumpOpen(transactionID: String, paymentMethodType: PaymentMethodType, pumpNumber: Int, nozzleNumber: Int) {
        with(EventDispatcher.instance) {
            val paymentMethod = fromPaymentMethodType(paymentMethodType)
            sendEvent(Event.pump(Open(transactionID, paymentMethod)))
        }
    }

    override fun trackPumpOpenError(pumpNumber: Int, nozzleNumber: Int, paymentMethodType: PaymentMethodType, error: TransactionError) {
        // Follows the same path as cancel errors, but the lambda is a PaymentMethodTrackingLambda
        // that also receives the payment method type.
        errorHandler.toPromise(error)
            .onValue(PaymentMethodTrackingLambda(2, paymentMethodType), dispatcher)
    }

    override fun trackPumpingEnded() {
        // The end of pumping is reported with NewBadge.INSTANCE and carries no station or
        // transaction data.
        EventDispatcher.instance.sendEvent(Event.pump(NewBadge.INSTANCE))
    }
}
