/*
 * Implements the wash-started provider by forwarding each call to a navigation step. The step is
 * pushed on the main executor inside async and relays the step's result into a promise returned at
 * once. The takt or normal status view controller is chosen by taktRequested, for the hall in
 * currentHallNumber. washStarted is expected first: it records the hall, and WashStartRunnable
 * sets taktRequested. Before that, calls use hall 0 and the normal view controller. Every other
 * method pushes a step again on each call.
 */
package app.wash

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import navigation.NavigationHelper
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.flowcomponents.station.wash.EmergencyStopStationIdentifier
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand
import torsaria.flowcomponents.station.wash.WashStartedProviderInterface
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

class WashStartedProviderImpl(navigationPresenterCreator: NavigationPresenterCreator, val washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface, val wrapInNavigation: Boolean, val station: StationProtocol, val taktOnly: Boolean) : NavigationComponent(navigationPresenterCreator), WashStartedProviderInterface {

    /**
     * Stays 0 until washStarted runs.
     */
    var currentHallNumber = 0
    /**
     * Set by WashStartRunnable for takt halls or taktOnly providers. Nothing here resets it.
     */
    var taktRequested = false

    /**
     * The returned promise is settled only when the pushed step's promise gives a value or error,
     * forwarded on dispatcher.
     */
    override fun transactionUnavailable(): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                val step = NavigationHelper.push(navigationPresenterCreator.createPresenter(), if (taktRequested) washStartedProviderViewControllerCreator.taktWashStatusViewController(currentHallNumber) else washStartedProviderViewControllerCreator.washStatusViewController(currentHallNumber), wrapInNavigation)
                val result = step.transactionUnavailable()
                result.onValue({ promise.returnValue(it) }, dispatcher)
                result.onError({ promise.returnError(it) }, dispatcher)
            }
        }
        return promise
    }

    /**
     * Same relay pattern as transactionUnavailable. cancelled is passed through unchanged.
     */
    override fun washComplete(cancelled: Boolean): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                val step = NavigationHelper.push(navigationPresenterCreator.createPresenter(), if (taktRequested) washStartedProviderViewControllerCreator.taktWashStatusViewController(currentHallNumber) else washStartedProviderViewControllerCreator.washStatusViewController(currentHallNumber), wrapInNavigation)
                val result = step.washComplete(cancelled)
                result.onValue({ promise.returnValue(it) }, dispatcher)
                result.onError({ promise.returnError(it) }, dispatcher)
            }
        }
        return promise
    }

    /**
     * The hall number is stored before the async action is queued, so WashStartRunnable finds it
     * when it runs.
     */
    override fun washStarted(washHallNumber: Int, program: String, withProgress: Boolean): Promise<WashStartedProviderStopCommand, Throwable, Any?> {
        currentHallNumber = washHallNumber
        val promise = Promise<WashStartedProviderStopCommand, Throwable, Any?>()
        async(WashStartSuspendAction(this, washHallNumber, program, withProgress, promise))
        return promise
    }

    /**
     * Fire-and-forget: nothing reports whether the status reached the step.
     */
    override fun washStatus(status: WashProgress.State) {
        async(WashStatusSuspendAction(this, status))
    }

    /**
     * Same relay pattern. The step's washStopped returns its promise before the phone number
     * lookup finishes.
     */
    override fun washStopped(emergencyStop: EmergencyStopStationIdentifier): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                val step = NavigationHelper.push(navigationPresenterCreator.createPresenter(), if (taktRequested) washStartedProviderViewControllerCreator.taktWashStatusViewController(currentHallNumber) else washStartedProviderViewControllerCreator.washStatusViewController(currentHallNumber), wrapInNavigation)
                val result = step.washStopped(emergencyStop)
                result.onValue({ promise.returnValue(it) }, dispatcher)
                result.onError({ promise.returnError(it) }, dispatcher)
            }
        }
        return promise
    }

    /**
     * No promise is involved; the step just switches to its stopping look.
     */
    override fun washStopping() {
        async {
            ComponentKit.getMainExecutor().execute {
                val step = NavigationHelper.push(navigationPresenterCreator.createPresenter(), if (taktRequested) washStartedProviderViewControllerCreator.taktWashStatusViewController(currentHallNumber) else washStartedProviderViewControllerCreator.washStatusViewController(currentHallNumber), wrapInNavigation)
                step.washStopping()
            }
        }
    }
}
