/*
 * Forwards the parking product selection protocol to a navigation step shown through a presenter,
 * so callers never touch the step directly. Two calls, initiating and observeEndTimeChange, push
 * the selection view controller and cast the result to the step interface. All other calls look up
 * an already presented step by the controller's navigationIdentifier, and are dropped silently
 * when no such step is found. Each override defers its work to ComponentKit.getMainExecutor(),
 * passing the component into a companion function so that function can reach the presenter
 * creator, the view controller creator and the dispatcher. Price, product, restriction and error
 * updates therefore take effect only after a pushing call has run on the main executor.
 */
package torsaria.UIComponents


import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint

import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderProtocol
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

/**
 * Bridges ParkingProductSelectionProviderProtocol calls to the selection navigation step. Every
 * call, inside async, hands its work to ComponentKit.getMainExecutor() before touching the presenter.
 */
class ParkingProductSelectionProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    val parkingProductSelectionProviderViewControllerCreator: ParkingProductSelectionProviderViewControllerCreatorInterface,
    val isDemoModeEnabled: Boolean,
    private val parkingRestarted: Boolean,
): NavigationComponent(navigationPresenterCreator),
    ParkingProductSelectionProviderProtocol {

    /**
     * Pushes a new selection controller and starts it with the given area, product, location and
     * price. It forwards the isDemoModeEnabled argument, not the constructor property of the same
     * name.
     */
    override fun initiating(
        parkingAreaId: String,
        initialProduct: ParkingProductInitialProduct,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?,
        marketedPrice: Double?
    ) {
        async {
            // The presenter is only read and pushed to from ComponentKit.getMainExecutor().
            ComponentKit.getMainExecutor().execute {
                (navigationPresenterCreator.createPresenter()
                    .push(parkingProductSelectionProviderViewControllerCreator.parkingProductSelectionViewController())
                        as ParkingProductSelectionProviderNavigationStepInterface)
                    .initiating(
                        parkingAreaId = parkingAreaId,
                        initialProduct = initialProduct,
                        isDemoModeEnabled = isDemoModeEnabled,
                        vehicleLocation = vehicleLocation,
                        marketedPrice = marketedPrice
                    )
            }
        }
    }

    /**
     * Reports an end-time error to the presented step, if there is one.
     */
    override fun notifyInvalidEndTime(handleableError: ParkingRequestError.definedError) {
        async {
            ComponentKit.getMainExecutor().execute { runNotifyInvalidEndTimeOnMain(this@ParkingProductSelectionProviderComponent, handleableError) }
        }
    }

    /**
     * Reports an exceeded maximum duration to the presented step, if there is one.
     */
    override fun notifyMaxParkingDurationExceeded(handleableError: ParkingRequestError.definedError) {
        async {
            ComponentKit.getMainExecutor().execute { runNotifyMaxParkingDurationExceededOnMain(this@ParkingProductSelectionProviderComponent, handleableError) }
        }
    }

    /**
     * Returns the promise at once, before any step is pushed. It receives notifications, and then
     * its value or error, only after the posted task has pushed the step and connected it.
     */
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> =
        Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>().also {
            async {
                // Here `it` is the promise created above, captured by the lambda and filled in
                // later by runObserveEndTimeChangeOnMain.
                ComponentKit.getMainExecutor().execute { runObserveEndTimeChangeOnMain(this@ParkingProductSelectionProviderComponent, it) }
            }
        }

    /**
     * Sends the chosen product and the restart flag to the presented step.
     */
    override fun product(
        selected: ParkingProduct,
        restartEnabled: Boolean,
    ) {
        async {
            ComponentKit.getMainExecutor().execute { runProductOnMain(this@ParkingProductSelectionProviderComponent, selected, restartEnabled) }
        }
    }

    /**
     * Asks the presented step to clear its current product selection.
     */
    override fun resetProductSelection() {
        async {
            ComponentKit.getMainExecutor().execute { runResetSelectionOnMain(this@ParkingProductSelectionProviderComponent) }
        }
    }

    /**
     * Passes the payment start time, which may be null, on to the presented step.
     */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        async {
            ComponentKit.getMainExecutor().execute { runSetParkingPaymentStartTimeOnMain(this@ParkingProductSelectionProviderComponent, paymentStartTime) }
        }
    }

    /**
     * Sends a price and a fee to the presented step.
     */
    override fun setPrice(
        price: Double,
        fee: Double,
    ) {
        async {
            ComponentKit.getMainExecutor().execute { runSetPriceOnMain(this@ParkingProductSelectionProviderComponent, price, fee) }
        }
    }

    /**
     * Sends a timeslot restriction to the presented step.
     */
    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        async {
            ComponentKit.getMainExecutor().execute { runSetTimeslotRestrictionOnMain(this@ParkingProductSelectionProviderComponent, timeslotRestriction) }
        }
    }

    // The step already presented for the selection view controller, or null when it is not shown
    private fun presenterNavigationStep() = navigationPresenterCreator.createPresenter()
        .controllerFor(parkingProductSelectionProviderViewControllerCreator.parkingProductSelectionViewController().navigationIdentifier)
            as ParkingProductSelectionProviderNavigationStepInterface?

    companion object {
        // Pushes a selection controller rather than looking up an existing one. It relays the
        // step's three channels into promise: each EndTimeUpdate becomes a notification,
        // StartParkingPressed becomes the value, and an error becomes the error, all delivered on
        // component.dispatcher. The cast is non-nullable, so push must return a step of that
        // interface or the cast throws.
        fun runObserveEndTimeChangeOnMain(component: ParkingProductSelectionProviderComponent, promise: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>) {
            (component.navigationPresenterCreator.createPresenter()
                .push(component.parkingProductSelectionProviderViewControllerCreator.parkingProductSelectionViewController())
                    as ParkingProductSelectionProviderNavigationStepInterface)
                .observeEndTimeChange()
                .onNotification(
                    dispatcher = component.dispatcher,
                    consumer = { endTimeUpdate ->
                        promise.notify(
                            notification = endTimeUpdate
                        )
                    }
                )
                .onValue(
                    consumer = { startParkingPressed ->
                        promise.returnValue(
                            value = startParkingPressed
                        )
                    },
                    dispatcher = component.dispatcher
                )
                .onError(
                    consumer = { error ->
                        promise.returnError(
                            error = error
                        )
                    },
                    dispatcher = component.dispatcher
                )
        }

        // Applies the restriction only to a step that is already presented, so a call made before
        // any push has no effect.
        fun runSetTimeslotRestrictionOnMain(component: ParkingProductSelectionProviderComponent, timeslotRestriction: ParkingPrice.TimeslotRestriction) {
            component.presenterNavigationStep()
                ?.setTimeslotRestriction(timeslotRestriction)
        }

        // A null start time is passed to the step unchanged. No parsing or checking happens at
        // this layer.
        fun runSetParkingPaymentStartTimeOnMain(component: ParkingProductSelectionProviderComponent, paymentStartTime: String?) {
            component.presenterNavigationStep()
                ?.setParkingPaymentStartTime(paymentStartTime)
        }

        // Forwards both arguments by name. When presenterNavigationStep() returns null, the
        // selection is lost rather than kept for later.
        fun runProductOnMain(component: ParkingProductSelectionProviderComponent, selected: ParkingProduct, restartEnabled: Boolean) {
            component.presenterNavigationStep()
                ?.product(
                    selected = selected,
                    restartEnabled = restartEnabled,
                )
        }

        // Resets the step through the same lookup as the other setters, so there is nothing to
        // reset if no step is shown.
        fun runResetSelectionOnMain(component: ParkingProductSelectionProviderComponent) {
            component.presenterNavigationStep()
                ?.resetProductSelection()
        }

        // Price and fee are passed as separate values, and this layer does no arithmetic or
        // validation on them.
        fun runSetPriceOnMain(component: ParkingProductSelectionProviderComponent, price: Double, fee: Double) {
            component.presenterNavigationStep()
                ?.setPrice(
                    price = price,
                    fee = fee,
                )
        }

        // Forwards the error to the step, or discards it when no selection step is currently
        // presented.
        fun runNotifyMaxParkingDurationExceededOnMain(component: ParkingProductSelectionProviderComponent, handleableError: ParkingRequestError.definedError) {
            component.presenterNavigationStep()
                ?.notifyMaxParkingDurationExceeded(handleableError)
        }

        // Forwards the invalid end-time error in the same way. With no presented step, the safe
        // call makes this a no-op.
        fun runNotifyInvalidEndTimeOnMain(component: ParkingProductSelectionProviderComponent, handleableError: ParkingRequestError.definedError) {
            component.presenterNavigationStep()
                ?.notifyInvalidEndTime(handleableError)
        }
    }
}
