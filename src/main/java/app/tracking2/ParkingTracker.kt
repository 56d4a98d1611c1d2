/*
 * Sends parking analytics: checkout-step events for the screens of the new, extend and restart
 * flows, plus start, restart, stop, extend and expiry events and error events. Step numbers depend
 * on the flow type and on whether the context provider's destination is the front page, which adds
 * one step for new parkings. locationName is kept between calls: duration selection always stores
 * it, the overview stores it only when extending, and trackParkingExtend reuses it. An extend
 * therefore reports the last stored name. Errors are mapped through eventSink and tracked by
 * lambdas on this component's dispatcher.
 */
package app.tracking2

import app.action.CheckoutInfo
import app.action.CheckoutProductInfo
import app.action.CheckoutStepFlow
import app.action.EventDispatcher
import app.action.FrontpagePage
import app.action.ParkingExpiryVoiceShortcut
import app.action.ParkingExtend
import app.action.ParkingStop
import app.action.RestartTransaction
import app.action.Start
import app.identity.FourDigitYearFilter as MParticleAnalyticsContextProvider
import app.payment.labels.fromPaymentMethodType
import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.error.mapping.ErrorHandlerComponent
import errortracking.ErrorTrackingLambda
import torsaria.ParkingFlowType
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType

public class ParkingTracker internal constructor(

    private val eventSink: ErrorHandlerComponent, 

    private val mParticleAnalyticsContextProvider: MParticleAnalyticsContextProvider

) : Component(), ParkingTrackingProviderInterface { 

    /**
     * Holds the last location name seen. It is null until a duration selection or an extend
     * overview stores one, and a later call can overwrite it with null.
     */
    public var locationName: String? = null

    override fun trackParkingDurationSelection(
        priceVatExcluded: Double?,
        locationName: String?,
        flowType: ParkingFlowType
    ) {
        this.locationName = locationName
        // The variant label comes from the flow type; for example, an extend is labelled Skift
        // sluttidspunkt.
        val productInfo = parkingEventData(locationName = locationName, priceVatExcluded = priceVatExcluded, variant = actionLabel(action = flowType))
        trackParkingEvent(step = 1, stepName = "Vælg sluttidspunkt", screenTitle = "Vælg sluttidspunkt", transactionId = null, products = listOf(productInfo))
    }

    override fun trackParkingLocationSelection(priceVatExcluded: Double?) {
        // No location is known at this step, so the product has no anlægsnavn attribute and the
        // variant is fixed to Start.
        val productInfo = parkingEventData(locationName = null, priceVatExcluded = priceVatExcluded, variant = "Start")
        trackParkingEvent(step = 1, stepName = "Vælg lokation", screenTitle = "Vælg lokation", transactionId = null, products = listOf(productInfo))
    }

    override fun trackParkingOverview(
        priceVatExcluded: Double?,
        locationName: String?,
        flowType: ParkingFlowType
    ) {
        // Only the extend flow stores the name, so that trackParkingExtend can report it later.
        // New and restart flows leave the stored name unchanged.
        if (flowType == ParkingFlowType.ExtendParking) {
            this.locationName = locationName
        }
        val newParking = flowType == ParkingFlowType.NewParking
        // A new parking started from the front page counts one extra step
        var step = if (newParking && this.mParticleAnalyticsContextProvider.destination == FrontpagePage.INSTANCE) { 1 } else { 0 }
        val productInfo = parkingEventData(locationName = locationName, priceVatExcluded = priceVatExcluded, variant = actionLabel(action = flowType))
        // Example: a new parking started from the front page is step 3. An extend, a restart, or a
        // new parking from elsewhere is step 2.
        trackParkingEvent(step = step + 2, stepName = "Parkeringsoversigt", screenTitle = "Parkeringsoversigt", transactionId = null, products = listOf(productInfo))
    }

    override fun trackParkingVehicleAndDurationSelection(priceVatExcluded: Double?, locationName: String?, flowType: ParkingFlowType) {
        val v = flowType == ParkingFlowType.NewParking
        var step = 1
        val result = if (v && this.mParticleAnalyticsContextProvider.destination == FrontpagePage.INSTANCE) { 1 } else { 0 }
        val productInfo = parkingEventData(locationName = locationName, priceVatExcluded = priceVatExcluded, variant = actionLabel(action = flowType))
        // Applies the same offset rule on a base of 1: step 2 for a new parking from the front
        // page, otherwise step 1.
        trackParkingEvent(step = result + step, stepName = "Vælg køretøj og sluttidspunkt", screenTitle = "Vælg køretøj og sluttidspunkt", transactionId = null, products = listOf(productInfo))
    }

    override fun trackParkingCheckoutConfirmed(
        transactionId: String,
        priceVatExcluded: Double?,
        locationName: String?,
        flowType: ParkingFlowType
    ) {
        val newParking = flowType == ParkingFlowType.NewParking
        var step = if (newParking && this.mParticleAnalyticsContextProvider.destination == FrontpagePage.INSTANCE) { 1 } else { 0 }
        val productInfo = parkingEventData(locationName = locationName, priceVatExcluded = priceVatExcluded, variant = actionLabel(action = flowType))
        // Uses a base of 3: step 4 for a new parking from the front page, otherwise 3. The screen
        // title names the running parking rather than the step.
        trackParkingEvent(step = step + 3, stepName = "Oversigt og godkend", screenTitle = "Parkering i gang", transactionId = transactionId, products = listOf(productInfo))
    }

    override fun trackParkingStarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    ) {
        val eventDispatcher = EventDispatcher
        val paymentMethod = eventDispatcher.fromPaymentMethodType(type = paymentMethodType)
        // The price is priceTotal when a ParkingPrice is given, otherwise null.
        val start = Start(transactionId = transactionID, paymentMethod = paymentMethod, price = price?.priceTotal)
        val event = AnalyticsTracker.Event.parking(start)
        eventDispatcher.sendEvent(event =  event)
    }

    override fun trackParkingStartError(paymentMethodType: PaymentMethodType, error: TransactionError) {
        // Index 1 selects the parking StartFailure2 branch in PaymentMethodTrackingLambda.
        this.eventSink.toPromise(error = error).onValue(
            consumer = PaymentMethodTrackingLambda(1, paymentMethodType),
            dispatcher =  this.dispatcher
        )
    }

    override fun trackParkingRestarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    ) {
        val eventDispatcher = EventDispatcher
        val paymentMethod = eventDispatcher.fromPaymentMethodType(type = paymentMethodType)
        val restartTransaction = RestartTransaction(transactionId = transactionID, paymentMethod = paymentMethod, price = price?.priceTotal)
        val event = AnalyticsTracker.Event.parking(restartTransaction)
        eventDispatcher.sendEvent(event =  event)
    }

    override fun trackParkingStop() {
        val eventDispatcher = EventDispatcher
        val stop = ParkingStop.INSTANCE
        val event = AnalyticsTracker.Event.parking(stop)
        eventDispatcher.sendEvent(event =  event)
    }

    override fun trackParkingStopError(error: ParkingRequestError) {
        this.eventSink.toPromise(error = error).onValue(
            consumer = ErrorTrackingLambda(2, 5, null),
            dispatcher =  this.dispatcher
        )
    }

    override fun trackParkingExtend(transactionId: String, addedExpirationMinutes: Double?) {
        // Sends the extend event first, then a checkout-confirmed step for the extend flow. That
        // step is always 3, because the front-page offset applies only to new parkings.
        // addedExpirationMinutes fills the price field, and the stored locationName fills the
        // station attribute.
        EventDispatcher.sendEvent(event = AnalyticsTracker.Event.parking(ParkingExtend.INSTANCE))
        trackParkingCheckoutConfirmed(transactionId = transactionId, priceVatExcluded = addedExpirationMinutes, locationName = this.locationName, flowType = ParkingFlowType.ExtendParking)
    }

    override fun trackParkingExtendError(error: ParkingRequestError) {
        // Extend errors carry no payment method, so a plain ErrorTrackingLambda is used, as for
        // stop errors.
        this.eventSink.toPromise(error = error).onValue(consumer = ErrorTrackingLambda(2, 4, null), dispatcher = this.dispatcher)
    }

    override fun trackParkingExpiryInfo() {
        val eventDispatcher = EventDispatcher
        val shortcut = ParkingExpiryVoiceShortcut.INSTANCE
        val event = AnalyticsTracker.Event.parking(shortcut)
        eventDispatcher.sendEvent(event = event)
    }

    companion object {
        /**
         * Unlike the charging data, the location attribute here is optional, so a null name yields
         * an empty map.
         */
        private fun parkingEventData(locationName: String?, priceVatExcluded: Double?, variant: String): CheckoutProductInfo {
            val extraInfo = buildMap<String, String> {
                if (locationName != null) {
                    put("anlægsnavn", locationName)
                }
            }

            return CheckoutProductInfo(
                name= "Parkering",
                id= "Parkering",
                price= priceVatExcluded,
                variant= variant,
                customAttributes= extraInfo
            )
        }

        private fun actionLabel(action: ParkingFlowType): String {
            // Because this when is used as a return value, it must cover every flow type. Adding a
            // type to ParkingFlowType therefore requires a new label here.
            return when (action) {
                ParkingFlowType.NewParking -> "Start"

                ParkingFlowType.ExtendParking -> "Skift sluttidspunkt"

                ParkingFlowType.RestartParking -> "Genstart"


            }
        }

        /**
         * Wraps the info in CheckoutStepFlow under the parking category. The arguments are passed
         * to CheckoutInfo by position, so their order must match its step, name, title,
         * transaction id and products parameters.
         */
        private fun trackParkingEvent(step: Int, stepName: String, screenTitle: String, transactionId: String?, products: List<CheckoutProductInfo>) {
            val eventDispatcher = EventDispatcher

            eventDispatcher.sendEvent(
                event = AnalyticsTracker.Event.parking(
                    CheckoutStepFlow(
                        checkoutInfo = CheckoutInfo(
                            step,
                            stepName,
                            screenTitle,
                            transactionId,
                            products
                        )
                    )
                )
            )
        }

    }
}
