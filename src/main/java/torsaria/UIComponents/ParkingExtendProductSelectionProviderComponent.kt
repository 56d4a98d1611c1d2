/*
 * Forwards product-selection calls for extending a parking session to a navigation step shown on
 * screen. initiating creates a presenter, presents the view controller from the injected creator,
 * and starts it with the parking details. Every other call runs inside async, moves to
 * ComponentKit's main executor, looks the step up again by that controller's navigationIdentifier,
 * and forwards the call. observeEndTimeChange returns its promise at once and later passes the
 * step's notifications, value and error into it. A lookup that finds no step, or a step of another
 * type, turns the forwarded call into a no-op.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dialogs.PopoverNavKey
import navigation.NavigationHelper
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionProviderProtocol
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionProviderError
import torsaria.flowcomponents.parking.product_selection.StartParkingPressed

/**
 * Adapter between the flow protocol and the UI. It declares no selection state of its own, only
 * the creator that is used both to present the controller and to get the lookup key.
 */
internal class ParkingExtendProductSelectionProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingExtendViewControllerCreator: ParkingExtendProductSelectionProviderViewControllerCreatorInterface,
    restartEnabled: Boolean,
) : NavigationComponent(navigationPresenterCreator), ParkingExtendProductSelectionProviderProtocol {

    /**
     * A null start time is passed unchanged to the step's setParkingPaymentStartTime.
     */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        async {
            ComponentKit.getMainExecutor().execute { runSetParkingPaymentStartTimeOnMain(this@ParkingExtendProductSelectionProviderComponent, paymentStartTime) }
        }
    }

    override fun setTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        async {
            ComponentKit.getMainExecutor().execute { runSetTimeslotRestrictionOnMain(this@ParkingExtendProductSelectionProviderComponent, timeslotRestriction) }
        }
    }

    /**
     * The promise is returned before it is wired up. The step's events reach it only after the
     * main-executor task has run, and if no step is found there, nothing from here ever feeds it.
     */
    override fun observeEndTimeChange(): Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate> {
        val promise = Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>()
        async {
            ComponentKit.getMainExecutor().execute { runObserveEndTimeChangeOnMain(this@ParkingExtendProductSelectionProviderComponent, promise) }
        }

        return promise
    }

    /**
     * This is the only method that presents the controller. The other calls find a step only after
     * this presentation, so a lookup that runs before it finds nothing and has no effect on the
     * screen.
     */
    override fun initiating(
        parkingAreaId: String,
        startTime: Date,
        endTime: Date,
        paymentMethodToken: String,
        vehicleId: String,
        isDemoModeEnabled: Boolean,
        vehicleLocation: VehicleLocationPoint?,
    ) {

        async {
            // The plain as cast requires the presented controller to implement
            // ParkingExtendProductSelectionProviderNavigationStepInterface. If it does not, the
            // cast throws ClassCastException inside this main-thread task.
            ComponentKit.getMainExecutor().execute {
                // Shows the product selection view controller and starts it with the parking details.
                val dialog =
                    navigationPresenterCreator.createPresenter()
                        .present(parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController())
                        as ParkingExtendProductSelectionProviderNavigationStepInterface
                dialog.initiating(
                    parkingAreaId,
                    startTime,
                    endTime,
                    paymentMethodToken,
                    vehicleId,
                    isDemoModeEnabled,
                    vehicleLocation
                )
            }
        }
    }

    /**
     * Here restartEnabled is the per-call flag forwarded to the step, not the constructor
     * parameter of the same name.
     */
    override fun product(
        selected: ParkingProduct,
        restartEnabled: Boolean
    ) {
        async {
            ComponentKit.getMainExecutor().execute { runProductOnMain(this@ParkingExtendProductSelectionProviderComponent, selected, restartEnabled) }
        }
    }

    override fun resetProductSelection() {
        async {
            ComponentKit.getMainExecutor().execute { runResetSelectionOnMain(this@ParkingExtendProductSelectionProviderComponent) }
        }
    }

    /**
     * price and fee are forwarded as two separate doubles, and no total is computed here.
     */
    override fun setPrice(price: Double, fee: Double) {
        async {
            ComponentKit.getMainExecutor().execute { runSetPriceOnMain(this@ParkingExtendProductSelectionProviderComponent, price, fee) }
        }
    }

    /**
     * These main-thread bodies take the component explicitly and reach its presenter creator and
     * its private view controller creator through it.
     */
    companion object {
        fun runObserveEndTimeChangeOnMain(component: ParkingExtendProductSelectionProviderComponent, promise: Promise<StartParkingPressed, ParkingProductSelectionProviderError, EndTimeUpdate>) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            // The lookup key is the navigationIdentifier of the controller returned by the same
            // creator call that initiating presents. The reified as? cast gives null instead of
            // throwing when the step has another type.
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )
            // Relay the step's end time updates and results to the returned promise.
            navigationStep?.observeEndTimeChange()
                ?.onNotification(component.dispatcher) {
                    // Each end time update is passed on as a notification, so the promise can be
                    // notified repeatedly before it settles.
                    promise.notify(it)
                }
                ?.onValue({
                    // A StartParkingPressed value from the step settles the returned promise with
                    // that value.
                    promise.returnValue(it)
                }, component.dispatcher)
                ?.onError({
                    // A step error settles the promise with the same
                    // ParkingProductSelectionProviderError. All three callbacks run on the
                    // component's dispatcher, not on the main executor.
                    promise.returnError(it)
                }, component.dispatcher)
        }

        /**
         * Like the other runXOnMain helpers below, this one builds a new presenter, looks up the
         * step and forwards one call, and does nothing when the lookup gives null.
         */
        fun runSetTimeslotRestrictionOnMain(component: ParkingExtendProductSelectionProviderComponent, timeslotRestriction: ParkingPrice.TimeslotRestriction) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )

            navigationStep?.setTimeslotRestriction(timeslotRestriction)
        }

        fun runSetParkingPaymentStartTimeOnMain(component: ParkingExtendProductSelectionProviderComponent, paymentStartTime: String?) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )

            navigationStep?.setParkingPaymentStartTime(paymentStartTime)
        }

        fun runProductOnMain(component: ParkingExtendProductSelectionProviderComponent, selected: ParkingProduct, restartEnabled: Boolean) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )

            navigationStep?.product(selected, restartEnabled)
        }

        /**
         * Resetting happens only in the step, because the component keeps no copy of the selection
         * to clear.
         */
        fun runResetSelectionOnMain(component: ParkingExtendProductSelectionProviderComponent) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )

            navigationStep?.resetProductSelection()
        }

        fun runSetPriceOnMain(component: ParkingExtendProductSelectionProviderComponent, price: Double, fee: Double) {
            val navigationPresenter = component.navigationPresenterCreator.createPresenter()
            val navigationStep = navigationPresenter.navigationStep<ParkingExtendProductSelectionProviderNavigationStepInterface>(
                component.parkingExtendViewControllerCreator.parkingExtendProductSelectionViewController().navigationIdentifier
            )

            navigationStep?.setPrice(price, fee)
        }
    }
}

/** The step under this identifier on the presenter's stack as a T, or null when none is (or it is another type). */
private inline fun <reified T> NavigationHelper.navigationStep(navigationIdentifier: PopoverNavKey): T? =
    controllerFor(navigationIdentifier) as? T
