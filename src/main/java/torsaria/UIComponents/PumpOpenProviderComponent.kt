/*
 * Drives the pump status screen on behalf of the station pump flow by presenting a pump status
 * view controller and delegating each pump event to its navigation step. Each public method
 * returns right away, with a promise where a result is expected, after scheduling its work through
 * async and then onto the ComponentKit main executor. The companion functions run on that main
 * executor: they get a presenter and the pump status view controller from the creators, present
 * it, and cast the result to PumpOpenProviderNavigationStepInterface. For the three
 * promise-returning events, the step's outcome, value or error, is copied into the caller's
 * promise on the component's dispatcher.
 */
package torsaria.UIComponents


import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.pump.PumpOpenProviderCloseCommand
import torsaria.flowcomponents.station.pump.PumpOpenProviderCompleteCommand
import torsaria.flowcomponents.station.pump.PumpOpenProviderInterface

/**
 * Component that coordinates the communication with the user through the pump status view controller.
 *
 * @property [pumpOpenProviderViewControllerCreator] creator of view controllers
 * @property [shouldPresentAnimated] whether push pump open view controller in animated way or instantly
 */
class PumpOpenProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val pumpOpenProviderViewControllerCreator: PumpOpenProviderViewControllerCreatorInterface,
    private val shouldPresentAnimated: Boolean
) : NavigationComponent(navigationPresenterCreator), PumpOpenProviderInterface {

    /**
     * The returned promise settles only once the navigation step's pumpOpen promise settles,
     * carrying its PumpOpenProviderCloseCommand or Throwable unchanged.
     */
    override fun pumpOpen(product: StationProduct): Promise<PumpOpenProviderCloseCommand, Throwable, Any?> {
        val promise: Promise<PumpOpenProviderCloseCommand, Throwable, Any?> = Promise()
        async {
            // Refers to the outer instance explicitly because inside the lambdas this could
            // resolve to a different receiver.
            ComponentKit.getMainExecutor().execute { runPumpOpenOnMain(this@PumpOpenProviderComponent, product, promise) }
        }
        return promise
    }

    /**
     * Returns nothing to wait on, so callers get no signal when the screen has been shown.
     */
    override fun pumpClosing() {
        async {
            ComponentKit.getMainExecutor().execute { runPumpClosingOnMain(this@PumpOpenProviderComponent) }
        }
    }

    override fun pumpClosed() {
        async {
            ComponentKit.getMainExecutor().execute { runPumpClosedOnMain(this@PumpOpenProviderComponent) }
        }
    }

    /**
     * Settles with the PumpOpenProviderCompleteCommand or Throwable from the step's
     * transactionUnavailable promise.
     */
    override fun transactionUnavailable(): Promise<PumpOpenProviderCompleteCommand, Throwable, Any?> {
        val promise: Promise<PumpOpenProviderCompleteCommand, Throwable, Any?> = Promise()
        async {
            ComponentKit.getMainExecutor().execute { runTransactionUnavailableOnMain(this@PumpOpenProviderComponent, promise) }
        }
        return promise
    }

    /**
     * Resolves with Unit once the step's pumpComplete promise succeeds, or with its error.
     */
    override fun pumpComplete(): Promise<Unit, Throwable, Any?> {
        val promise: Promise<Unit, Throwable, Any?> = Promise()
        async {
            ComponentKit.getMainExecutor().execute { runPumpCompleteOnMain(this@PumpOpenProviderComponent, promise) }
        }
        return promise
    }

    companion object {
        /**
         * The present call uses shouldPresentAnimated here, and the cast to
         * PumpOpenProviderNavigationStepInterface throws ClassCastException if present returns
         * another type. Both callbacks are registered on component.dispatcher.
         */
        fun runPumpOpenOnMain(component: PumpOpenProviderComponent, product: StationProduct, promise: Promise<PumpOpenProviderCloseCommand, Throwable, Any?>) {
            (component.navigationPresenterCreator.createPresenter().present(
                component.pumpOpenProviderViewControllerCreator.pumpStatusViewController(),
                component.shouldPresentAnimated
            ) as PumpOpenProviderNavigationStepInterface).pumpOpen(product)
                .onValue({ promise.returnValue(it) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * Calls present with only the view controller, so shouldPresentAnimated has no effect on
         * this event; the same holds for the closed, unavailable and complete functions below.
         */
        fun runPumpClosingOnMain(component: PumpOpenProviderComponent) {
            (component.navigationPresenterCreator.createPresenter().present(
                component.pumpOpenProviderViewControllerCreator.pumpStatusViewController(),
            ) as PumpOpenProviderNavigationStepInterface).pumpClosing()
        }

        /**
         * Fire and forget: the step's pumpClosed result, if any, is not observed.
         */
        fun runPumpClosedOnMain(component: PumpOpenProviderComponent) {
            (component.navigationPresenterCreator.createPresenter().present(
                component.pumpOpenProviderViewControllerCreator.pumpStatusViewController(),
            ) as PumpOpenProviderNavigationStepInterface).pumpClosed()
        }

        /**
         * Bridges the step's promise to the caller's promise, as runPumpOpenOnMain does.
         */
        fun runTransactionUnavailableOnMain(
            component: PumpOpenProviderComponent,
            promise: Promise<PumpOpenProviderCompleteCommand, Throwable, Any?>,
        ) {
            (component.navigationPresenterCreator.createPresenter().present(
                component.pumpOpenProviderViewControllerCreator.pumpStatusViewController(),
            ) as PumpOpenProviderNavigationStepInterface).transactionUnavailable()
                .onValue({ promise.returnValue(it) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }

        /**
         * Forwards the step's value and error to the caller's Unit promise through
         * component.dispatcher.
         */
        fun runPumpCompleteOnMain(component: PumpOpenProviderComponent, promise: Promise<Unit, Throwable, Any?>) {
            (component.navigationPresenterCreator.createPresenter().present(
                component.pumpOpenProviderViewControllerCreator.pumpStatusViewController(),
            ) as PumpOpenProviderNavigationStepInterface).pumpComplete()
                .onValue({ promise.returnValue(it) }, component.dispatcher)
                .onError({ promise.returnError(it) }, component.dispatcher)
        }
    }
}
