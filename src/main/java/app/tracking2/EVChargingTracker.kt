/*
 * Turns EV charging steps into analytics events. Screen views, checkout steps and start, complete
 * and stop events are built here and sent at once through the shared EventDispatcher. Checkout
 * steps carry a step number, Danish step and screen names, and one product built by
 * chargingEventData. Errors take another path: eventSink turns the error into a promise. Once that
 * promise yields a value, the mapped message goes to a tracking lambda on this component's
 * dispatcher.
 */
package app.tracking2

import app.action.ChargingComplete
import app.action.ChargingStop
import app.action.CheckoutInfo
import app.action.CheckoutProductInfo
import app.action.CheckoutStep
import app.action.EventDispatcher
import app.action.StartTransaction
import app.payment.labels.fromPaymentMethodType
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.error.mapping.ErrorHandlerComponent
import errortracking.ErrorTrackingLambda
import torsaria.flowcomponents.ev.receipt.EVTorriLorError
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol
import torsaria.flowcomponents.station.pump.PaymentMethodType

public class EVChargingTracker constructor(

    private val eventSink: ErrorHandlerComponent

) : Component(), EVChargingTrackingProtocol {

    /**
     * Records a screen view. trackFreeChargeStarted instead sends an event for the same
     * free-charging case.
     */
    override fun trackFreeChargeScreen() {
        val eventDispatcher = EventDispatcher
        val freeCharging = AnalyticsTracker.Screen.freeEVCharging
        eventDispatcher.showScreen(screen = freeCharging)
    }

    override fun trackFreeChargeStarted() {
        val eventDispatcher = EventDispatcher
        val freeCharging = AnalyticsTracker.Event.freeEVCharging
        eventDispatcher.sendEvent(event = freeCharging)
    }

    override fun trackChargingAtCharger(
        stationName: String,
        postcode: String?,
        amountVatExcluded: Double?,
        variant: String
    ) {
        val products = listOf(chargingEventData(stationName = stationName, postcode = postcode, amountVatExcluded = amountVatExcluded, variant = variant))
        // Step 1 of the charging checkout happens before any transaction exists, so transactionId
        // is null and both names are the same.
        val checkoutInfo = CheckoutInfo(stepNumber = 1, stepName = "Ved stander", screenTitle = "Ved stander", transactionId = null, products = products)
        val checkoutStep = CheckoutStep(checkoutInfo = checkoutInfo)
        val eventDispatcher = EventDispatcher
        val event = AnalyticsTracker.Event.charging(checkoutStep)
        eventDispatcher.sendEvent(event = event)
    }

    override fun trackChargingCheckoutConfirmed(
        stationName: String,
        postcode: String?,
        amountVatExcluded: Double?,
        variant: String,
        transactionId: String
    ) {
        val products = listOf(chargingEventData(stationName = stationName, postcode = postcode, amountVatExcluded = amountVatExcluded, variant = variant))
        // Step 2 follows step 1 and now carries the transaction id. Unlike step 1, the step name
        // and the screen title differ here.
        val checkoutInfo = CheckoutInfo(stepNumber = 2, stepName = "Oversigt og godkend", screenTitle = "Opladning i gang", transactionId = transactionId, products = products)
        val checkoutStep = CheckoutStep(checkoutInfo = checkoutInfo)
        val eventDispatcher = EventDispatcher
        val event = AnalyticsTracker.Event.charging(checkoutStep)
        eventDispatcher.sendEvent(event = event)
    }

    override fun trackChargeStarted(transactionID: String, paymentMethodType: PaymentMethodType) {
        val eventDispatcher = EventDispatcher
        // Maps the payment method type to its tracking label through an extension on
        // EventDispatcher, then attaches it to the start event.
        val paymentMethod = eventDispatcher.fromPaymentMethodType(type = paymentMethodType)
        val startTransaction = StartTransaction(transactionId = transactionID, paymentMethod = paymentMethod)
        val event = AnalyticsTracker.Event.charging(startTransaction)
        eventDispatcher.sendEvent(event = event)
    }

    override fun trackChargeStartError(paymentMethodType: PaymentMethodType, error: TransactionError) {
        // Index 0 makes PaymentMethodTrackingLambda send a charging StartFailure with the mapped
        // error message and the payment method label.
        this.eventSink.toPromise(error = error).onValue(consumer = PaymentMethodTrackingLambda(index = 0, paymentMethodType = paymentMethodType), dispatcher = this.dispatcher)
    }

    override fun trackChargeCompleted() {
        val eventDispatcher = EventDispatcher
        val chargingComplete = ChargingComplete.INSTANCE
        val event = AnalyticsTracker.Event.charging(chargingComplete)
        eventDispatcher.sendEvent(event = event)
    }

    override fun trackChargeReceiptError(error: EVTorriLorError) {
        // No payment method is known for receipt errors, so a plain ErrorTrackingLambda is used
        // rather than PaymentMethodTrackingLambda.
        this.eventSink.toPromise(error = error).onValue(consumer = ErrorTrackingLambda(2, 2, null), dispatcher = this.dispatcher)
    }

    override fun trackChargeStop() {
        val eventDispatcher = EventDispatcher
        val chargingStop = ChargingStop.INSTANCE
        val event = AnalyticsTracker.Event.charging(chargingStop)
        eventDispatcher.sendEvent(event = event)
    }

    override fun trackChargeStopError(error: EVChargingRequestError) {
        this.eventSink.toPromise(error = error).onValue(consumer = ErrorTrackingLambda(2, 3, null), dispatcher = this.dispatcher)
    }


    companion object {

        /**
         * Builds the single product used in every charging checkout step. The station name is
         * always stored under the anlægsnavn key, and the postcode is added only when it is
         * non-null. A null postcode therefore leaves a one-entry map. The price is passed through
         * and may be null.
         */
        private fun chargingEventData(stationName: String, postcode: String?, amountVatExcluded: Double?, variant: String): CheckoutProductInfo {
            val dictionaryWithCapacity = buildMap<String, String> {
                put("anlægsnavn", stationName)
                if (postcode != null) {
                    put("postcode", postcode)
                }
            }
            val checkoutProductInfo = CheckoutProductInfo(name = "Opladning", id = "Opladning", price = amountVatExcluded, variant = variant, customAttributes = dictionaryWithCapacity)
            return checkoutProductInfo
        }

    }
}
