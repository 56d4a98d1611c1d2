/*
 * Wraps an extend-parking product selection provider and keeps an end-time validation component in
 * step with it. Setup and selection calls are forwarded to the provider inside async. Initiating
 * also seeds the validator. Resetting or choosing a product invalidates it. observeEndTimeChange
 * returns a new Promise at once and subscribes to the provider's end-time stream. Each update goes
 * to the validator and then out through the throttler. A value, error or cancellation invalidates
 * the validator, drops queued throttled notifications and settles the Promise the same way.
 */
package torsaria.flowcomponents.parking.extend.end_time_selection

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionProviderProtocol
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed
import torsaria.flowcomponents.parking.product_selection.end_time_selection.ParkingProductEndTimeSelectionThrottlerProtocol
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationComponentProtocol

/**
 * Implements the same protocol as the provider it wraps, so callers can use it in place of that
 * provider.
 */
class ParkingProductExtendEndTimeSelectionComponent(
    private val parkingProductExtendSelectionProvider: ParkingExtendProductSelectionProviderProtocol,
    private val throttler: ParkingProductEndTimeSelectionThrottlerProtocol,
    private val parkingProductEndTimeValidationComponent: ParkingProductEndTimeValidationComponentProtocol
) : Component(),
    ParkingExtendProductSelectionProviderProtocol {
    override fun initiating(
        parkingAreaId: String,
        startTime: Date,
        endTime: Date,
        paymentMethodToken: String,
        vehicleId: String,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?
    ) {
        async {
        parkingProductExtendSelectionProvider.initiating(
            parkingAreaId, startTime, endTime, paymentMethodToken, vehicleId, isDemoModeEnabled, vehicleLocation
        )
        // The validator gets the same start and end times as the provider, after the provider call
        // inside the same async block.
        parkingProductEndTimeValidationComponent.initiating(startTime, endTime)
    }
    }
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        async {
        parkingProductExtendSelectionProvider.setParkingPaymentStartTime(paymentStartTime)
    }
    }
    override fun setPrice(price: Double, fee: Double) {
        async {
        parkingProductExtendSelectionProvider.setPrice(price, fee)
    }
    }
    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        async {
        parkingProductExtendSelectionProvider.setTimeslotRestriction(timeslotRestriction)
    }
    }
    override fun resetProductSelection() {
        async {
        parkingProductExtendSelectionProvider.resetProductSelection()
        // The validator is invalidated after the reset so it holds no end time for a selection
        // that was just cleared.
        parkingProductEndTimeValidationComponent.invalidate()
    }
    }
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> {
        // The promise is returned before the subscription, which happens later inside async and
        // then notifies or settles it.
        val response = Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>()
        async { startObserving(this@ParkingProductExtendEndTimeSelectionComponent, response) }
        return response
    }
    override fun product(selected: ParkingProduct, restartEnabled: Boolean) {
        async {
        parkingProductExtendSelectionProvider.product(selected, restartEnabled)
        // Choosing a product invalidates the validator in the same order as resetProductSelection.
        parkingProductEndTimeValidationComponent.invalidate()
    }
    }

    companion object {
        /**
         * Each call asks the provider for a fresh end-time stream, so two observeEndTimeChange
         * calls give two separate subscriptions.
         */
        fun startObserving(component: ParkingProductExtendEndTimeSelectionComponent, response: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>) {
            component.parkingProductExtendSelectionProvider.observeEndTimeChange()
                .onNotification(component.dispatcher) { update ->
                    component.parkingProductEndTimeValidationComponent.updatedEndTime(update.endTime)
                    // The validator sees every update at once, but the caller only receives what
                    // the throttler passes on.
                    component.throttler.throttle {
                        response.notify(update)
                    }
                }
                .onValue({
                    // Queued throttled notifications are cancelled before the promise settles, so
                    // no stale end-time update reaches the caller after the result.
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    component.throttler.cancelQueue()
                    response.returnValue(it)
                }, component.dispatcher)
                .onError({
                    // An error follows the same invalidate-then-cancel order as a value before the
                    // error is forwarded.
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    component.throttler.cancelQueue()
                    response.returnError(it)
                }, component.dispatcher)
                .onCancel({
                    // Cancellation clears the validator and throttler too, then cancels the
                    // returned promise.
                    component.parkingProductEndTimeValidationComponent.invalidate()
                    component.throttler.cancelQueue()
                    response.cancel()
                }, component.dispatcher)
        }
    }
}
