/*
 * Wraps a parking product selection provider and forwards each call to it inside the component's
 * async block, while also feeding end time changes into an end time validation component. The
 * validator is initiated right after the wrapped provider. The validator is invalidated after a
 * product is selected, after the selection is reset, and whenever observation of end time changes
 * ends. observeEndTimeChange hands back a fresh promise at once and fills it from startObserving.
 * In startObserving, every end time update first reaches the validator and is then passed on,
 * either directly or through a throttler. Value, error and cancel from the wrapped provider are
 * mirrored onto the outer promise.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_selection

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderProtocol
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationComponentProtocol
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

/**
 * Decorates a ParkingProductSelectionProviderProtocol by observing the end time selection made by a user,
 * and validating the selected end time through a ParkingProductEndTimeValidationComponentProtocol.
 */
class ParkingProductEndTimeSelectionComponent(
    private val parkingProductSelectionProvider: ParkingProductSelectionProviderProtocol,
    private val throttleEndTimeNotifications: Boolean,
    private val parkingProductEndTimeValidationComponent: ParkingProductEndTimeValidationComponentProtocol
): Component(), ParkingProductSelectionProviderProtocol {
    /** @see [ParkingProductSelectionProviderProtocol.initiating] */
    override fun initiating(
        parkingAreaId: String,
        initialProduct: ParkingProductInitialProduct,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?,
        marketedPrice: Double?
    ) {
        // Both steps share one async block, so the validator receives the initial product only
        // after the wrapped provider's initiating call has run.
        async {
            parkingProductSelectionProvider.initiating(
                parkingAreaId = parkingAreaId,
                initialProduct = initialProduct,
                isDemoModeEnabled = isDemoModeEnabled,
                vehicleLocation = vehicleLocation,
                marketedPrice = marketedPrice
            )
            parkingProductEndTimeValidationComponent.initiating(initialProduct)
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.notifyInvalidEndTime] */
    override fun notifyInvalidEndTime(handleableError: ParkingRequestError.definedError) {
        // This is a plain pass-through. The validator takes no part here, and none in the payment
        // start time, price and timeslot setters below.
        async {
            parkingProductSelectionProvider.notifyInvalidEndTime(handleableError)
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.notifyMaxParkingDurationExceeded] */
    override fun notifyMaxParkingDurationExceeded(handleableError: ParkingRequestError.definedError) {
        async {
            parkingProductSelectionProvider.notifyMaxParkingDurationExceeded(handleableError)
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.observeEndTimeChange] */
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> {
        val promise = Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>()

        // The promise is created synchronously and returned to the caller. Subscribing to the
        // wrapped provider happens later, inside async.
        async { startObserving(this@ParkingProductEndTimeSelectionComponent, promise) }

        return promise
    }

    /** @see [ParkingProductSelectionProviderProtocol.product] */
    override fun product(selected: ParkingProduct, restartEnabled: Boolean) {
        async {
            parkingProductSelectionProvider.product(selected, restartEnabled)
            // Invalidation runs only after the wrapped provider has taken the new selection,
            // because both calls share one async block.
            parkingProductEndTimeValidationComponent.invalidate()
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.resetProductSelection] */
    override fun resetProductSelection() {
        async {
            parkingProductSelectionProvider.resetProductSelection()
            parkingProductEndTimeValidationComponent.invalidate()
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.setParkingPaymentStartTime] */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        async {
            parkingProductSelectionProvider.setParkingPaymentStartTime(paymentStartTime)
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.setPrice] */
    override fun setPrice(price: Double, fee: Double) {
        async {
            parkingProductSelectionProvider.setPrice(price, fee)
        }
    }

    /** @see [ParkingProductSelectionProviderProtocol.setTimeslotRestriction] */
    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        async {
            parkingProductSelectionProvider.setTimeslotRestriction(timeslotRestriction)
        }
    }

    /**
     * This is created on first use. The completion handlers call cancelQueue even when throttling
     * is off, so the throttler can be created just to cancel an empty queue.
     */
    private val throttler by lazy {
        ParkingProductEndTimeSelectionThrottler()
    }

    companion object {
        /**
         * Every handler is registered with the component's dispatcher. Because it is a companion
         * member, this helper can reach the component's private fields through the passed-in
         * instance.
         */
        fun startObserving(component: ParkingProductEndTimeSelectionComponent, promise: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>) {
            component.parkingProductSelectionProvider.observeEndTimeChange()
                .onNotification(component.dispatcher) { endTimeUpdate ->
                    component.parkingProductEndTimeValidationComponent.updatedEndTime(endTimeUpdate.endTime)

                    // The validator has already seen this update. Throttling only affects whether
                    // and when the update reaches the outer promise, not what the validator
                    // receives.
                    if (component.throttleEndTimeNotifications) {
                        component.throttler.throttle { promise.notify(endTimeUpdate) }
                    } else {
                        promise.notify(endTimeUpdate)
                    }
                }
                .onValue({ startParkingPressed ->
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    // The throttler's queue is cancelled before the outer promise completes with
                    // the start parking result.
                    component.throttler.cancelQueue()

                    promise.returnValue(startParkingPressed)
                }, component.dispatcher)
                .onError({ error ->
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    // An error follows the same order as a value: invalidate the validator, cancel
                    // the throttler's queue, then complete the outer promise, here with the error.
                    component.throttler.cancelQueue()

                    promise.returnError(error)
                }, component.dispatcher)
                .onCancel({
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    // Cancelling the wrapped observation also cancels the outer promise, after the
                    // same cleanup as the value and error paths.
                    component.throttler.cancelQueue()

                    promise.cancel()
                }, component.dispatcher)
        }
    }
}
