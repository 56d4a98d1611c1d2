/*
 * Bridges EV charging progress callbacks and password reset requests to the UI by queuing each
 * call on the ComponentKit main executor. Charging callbacks either present the view model that
 * TeldeTraHolder picks on a fresh presenter and forward the call to it, or queue a small runnable
 * keyed by a number. Callbacks that return a Promise hand it back uncompleted and settle it later
 * from the presented step's own promise. The password methods cast context to a password step or
 * component instead of a holder.
 */
package app.dispatch3

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordResponse
import dk.brarono.okbilistkit.components.models.user.forgot_password.OrderNewPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import app.logging2.Logger2.AutoStartLogger
import app.order.password.OrderNewPasswordStep
import app.password2.EnterNewPasswordComponent
import navigation.NavigationHelper
import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVIdentifier

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCompleteCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraStoppingFailedCommand
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

/**
 * One instance serves both interfaces, so the type that context must have depends on which method
 * is called. A wrong type fails with ClassCastException inside the queued task, not in the caller.
 */
class TeldeTraFlowProvider(presenterCreator: NavigationPresenterCreator, @JvmField val context: Any) : NavigationComponent(presenterCreator),
        EVTeldeTraProviderProtocol, OrderNewPasswordProviderInterface, EnterNewPasswordProviderInterface {

    /**
     * The progress view model of the holder in context, presented on a new presenter; the
     * callbacks below make their call on it.
     */
    private fun presentProgress(): EvChargingProvider =
        NavigationHelper.present(navigationPresenterCreator.createPresenter(), (context as TeldeTraHolder).getViewModel()) as EvChargingProvider

    override fun charging(details: ChargingDetails) {

        // Both the presentation and the forwarded call run later on the main executor, so charging
        // returns before the view model has seen details.
        ComponentKit.getMainExecutor().execute { presentProgress().charging(details) }
    }

    override fun completed(state: EVChargingStatusLeaf) {

        // completed and failed share ChargingResultRunnable and differ only in the last argument:
        // 1 here, 0 in failed.
        ComponentKit.getMainExecutor().execute(ChargingResultRunnable(this, state, 1))
    }

    override fun configure(
        chargerId: EVIdentifier,
        connector: EVConnector,
        chargingStationId: EVIdentifier
    ): Promise<Unit, Throwable, Any?> {

        // Returned uncompleted; it settles only when the view model's configure promise does.
        val promise = Promise<Unit, Throwable, Any?>()

        // The tag is set on the calling thread, before the work is queued.
        AutoStartLogger.tag("[EVProgressFlow]")

        ComponentKit.getMainExecutor().execute {
            // The step's notifications (the user's stop) and its result both reach the caller.
            presentProgress().configure(chargerId, connector, chargingStationId)
                .onMainNotification { promise.notify(it) }
                .onMainResult { promise.returnResult(it) }
        }
        return promise
    }

    override fun failed(state: EVChargingStatusLeaf) {
        ComponentKit.getMainExecutor().execute(ChargingResultRunnable(this, state, 0))
    }

    override fun outro(outroCallback: () -> Unit) {
        AutoStartLogger.tag("[EVProgressFlow]")
        // outroCallback is passed through unchanged; this provider never calls it itself.
        ComponentKit.getMainExecutor().execute { presentProgress().outro(outroCallback) }
    }

    override fun pending(state: EVChargingStatusSingleton) {

        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute { presentProgress().pending(state) }
    }

    override fun requestReset(reason: PasswordResetRequestReason): Promise<Any?, Throwable, Any?> {

        val promise = Promise<Any?, Throwable, Any?>()
        // Unlike the charging callbacks, this goes through async rather than the main executor.
        // context is both presented and asked for the reset, so it must be an
        // OrderNewPasswordStep; the result reaches the promise on this provider's dispatcher.
        async {
            ComponentKit.getMainExecutor().execute {
                val step = context as OrderNewPasswordStep
                // Presenting and asking happen in the same main-executor task, so the step is
                // presented before requestReset is called on it.
                NavigationHelper.present(navigationPresenterCreator.createPresenter(), step)
                step.requestReset(reason).onResult({ promise.returnResult(it) }, dispatcher)
            }
        }
        return promise
    }

    override fun stoppedCharging() {
        // stoppedCharging, unavailable, stoppingCharging and the no-argument
        // stoppingChargingFailed all share ChargingStateRunnable, keyed 0, 1, 2 and 3 in that
        // order.
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 0))
    }

    override fun stoppingCharging() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 2))
    }

    /**
     * Unlike the no-argument overload below, this one asks the view model for a command and
     * returns it through the promise.
     */
    override fun stoppingChargingFailed(
        error: EVChargingRequestError,
        source: EVSource
    ): Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?> {

        val promise = Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute {
            presentProgress().stoppingChargingFailed(error, source).onMainResult { promise.returnResult(it) }
        }
        return promise
    }

    override fun stoppingChargingFailed() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 3))
    }

    override fun suspended(state: EVChargingEffectState) {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute { presentProgress().suspended(state) }
    }

    override fun transactionUnavailable(): Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?>()
        AutoStartLogger.tag("[EVProgressFlow]")
        // This method never completes the promise itself: the view model's answer does.
        ComponentKit.getMainExecutor().execute {
            presentProgress().transactionUnavailable().onMainResult { promise.returnResult(it) }
        }
        return promise
    }

    override fun unavailable() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 1))
    }

    override fun enterNewPassword(resetPasswordToken: String, wasNewUserBoolean: Boolean): Promise<Any?, Throwable, Any?> {
        // wasNewUserBoolean and resetPasswordToken are only forwarded to the component; neither is
        // read here.
        val promise = Promise<Any?, Throwable, Any?>()

        // context is the EnterNewPasswordComponent: it is presented, then asked for the new
        // password, and its answer reaches the promise on this provider's dispatcher.
        async {
            ComponentKit.getMainExecutor().execute {
                NavigationHelper.present(navigationPresenterCreator.createPresenter(), context as EnterNewPasswordComponent)
                    .enterNewPassword(resetPasswordToken, wasNewUserBoolean)
                    .onResult({ promise.returnResult(it) }, dispatcher)
            }
        }
        return promise
    }
}
