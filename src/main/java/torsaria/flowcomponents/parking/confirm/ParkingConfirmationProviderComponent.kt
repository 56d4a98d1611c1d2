/*
 * Coordinates the parking confirm step through a navigation presenter. confirm and
 * showConfirmedFeedback return their promise at once, then on the main executor present a newly
 * created step and relay that step's own promise into it. The price, price-error, payment-start
 * and restriction methods instead look up a step already registered under the created step's
 * navigation key and forward to it, doing nothing when none is found. Every call creates a new
 * controller and a new presenter rather than keeping either between calls.
 */
package torsaria.flowcomponents.parking.confirm

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import kotlinx.coroutines.Dispatchers
import torsaria.flowcomponents.ParkingProduct

/**
 * Implements the same two interfaces as the step it drives, so each public method mirrors one on
 * the step controller.
 */
class ParkingConfirmationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingConfirmViewControllerCreator: ParkingConfirmViewControllerCreator
): NavigationComponent(navigationPresenterCreator), ParkingConfirmProvider, ParkingConfirmedFeedbackHandler {

    /**
     * Set by confirm to the product being confirmed.
     */
    private var parkingProduct : ParkingProduct? = null

    /**
     * The presented step's promise answers this one on Dispatchers.Main; if the step's confirm
     * returns null, nothing here settles the returned promise.
     */
    override fun confirm(
        parkingProduct: ParkingProduct,
        parkingMode: ParkingMode,
        vehicleLocation: VehicleLocationPoint?
    ): Promise<ParkingProduct, ParkingConfirmError, Unit> = Promise<ParkingProduct, ParkingConfirmError, Unit>().also { promise ->
        this@ParkingConfirmationProviderComponent.parkingProduct = parkingProduct
        ComponentKit.getMainExecutor().execute {
            val confirmViewController =
                parkingConfirmViewControllerCreator.confirmViewController()
            val presenter = navigationPresenterCreator.createPresenter()
            // Normal passes true as present's second argument while Extend relies on present's
            // default; the rest of both branches is identical.
            when (parkingMode) {
                ParkingMode.Normal -> presenter.present(confirmViewController, true).confirm(parkingProduct, parkingMode, vehicleLocation)?.also { subPromise ->
                    subPromise.onResult(promise::returnResult, Dispatchers.Main)
                }
                ParkingMode.Extend -> presenter.present(confirmViewController).confirm(parkingProduct, parkingMode, vehicleLocation)?.also { subPromise ->
                    subPromise.onResult(promise::returnResult, Dispatchers.Main)
                }
            }
        }
    }

    /**
     * The new controller is used only for its navigationIdentifier; the error reaches whichever
     * controller the presenter holds under that key. A controller of another type under that key
     * would make the cast throw.
     */
    override fun notifyParkingPriceError(handleableError: ParkingRequestError) {
        async {
            val confirmViewController =
                parkingConfirmViewControllerCreator.confirmViewController()
            // Only forwarded when the confirm step is currently on the navigation stack
            val presenterFromIdentity =
                navigationPresenterCreator.createPresenter()
                    .controllerFor(confirmViewController.navigationIdentifier) as ParkingConfirmNavigationStepProvider?
            presenterFromIdentity?.notifyParkingPriceError(handleableError)
        }
    }

    /**
     * Same lookup and forward as notifyParkingPriceError; a null start time is passed on
     * unchanged.
     */
    override fun setParkingPaymentStartTime(paymentStartTime: String?) {
        async {
            val confirmViewController =
                parkingConfirmViewControllerCreator.confirmViewController()
            val presenterFromIdentity =
                navigationPresenterCreator.createPresenter()
                    .controllerFor(confirmViewController.navigationIdentifier) as ParkingConfirmNavigationStepProvider?
            presenterFromIdentity?.setParkingPaymentStartTime(paymentStartTime)
        }
    }

    /**
     * Same lookup and forward; both amounts are handed on as given, with no checks here.
     */
    override fun setPrice(priceTotal: Double, feeIncludedInPrice: Double) {
        async {
            val confirmViewController =
                parkingConfirmViewControllerCreator.confirmViewController()
            val presenterFromIdentity =
                navigationPresenterCreator.createPresenter()
                    .controllerFor(confirmViewController.navigationIdentifier) as ParkingConfirmNavigationStepProvider?
            presenterFromIdentity?.setPrice(priceTotal, feeIncludedInPrice)
        }
    }

    /**
     * Same lookup and forward; the callback is passed on untouched, so the found step decides
     * whether and when to call it.
     */
    override fun setTimeslotRestriction(
        timeslotRestriction: ParkingPrice.TimeslotRestriction,
        onUserAcceptedRestriction: (() -> Unit)?
    ) {
        async {
            val confirmViewController =
                parkingConfirmViewControllerCreator.confirmViewController()
            val presenterFromIdentity =
                navigationPresenterCreator.createPresenter()
                    .controllerFor(confirmViewController.navigationIdentifier) as ParkingConfirmNavigationStepProvider?
            presenterFromIdentity?.setTimeslotRestriction(
                timeslotRestriction,
                onUserAcceptedRestriction
            )
        }
    }

    /**
     * Returns the promise immediately; the presenting happens later on the main executor.
     */
    override fun showConfirmedFeedback(transactionId: String): Promise<Unit, ParkingConfirmError, Unit> = Promise<Unit, ParkingConfirmError, Unit>().also { promise ->
        ComponentKit.getMainExecutor().execute {
            runShowConfirmedFeedback(this, transactionId, promise)
        }
    }

    companion object {
        /**
         * The main-thread step of showConfirmedFeedback: presents the confirm step and answers
         * [promise] with its feedback's result.
         */
        @JvmStatic
        fun runShowConfirmedFeedback(component: ParkingConfirmationProviderComponent, transactionId: String, promise: Promise<Unit, ParkingConfirmError, Unit>) {
            val confirmViewController =
                component.parkingConfirmViewControllerCreator.confirmViewController()
            val presenter = component.navigationPresenterCreator.createPresenter()
            // Presents with false as second argument, unlike confirm's Normal mode, which passes
            // true; a null feedback promise leaves the caller's promise unanswered.
            presenter.present(confirmViewController, false)
                .showConfirmedFeedback(transactionId)
                ?.also { subPromise ->
                    subPromise.onResult(promise::returnResult, Dispatchers.Main)
                }
        }
    }
}
