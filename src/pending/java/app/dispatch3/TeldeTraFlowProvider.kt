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
import app.order.password.PromiseResultLambda
import app.password2.EnterNewPasswordProviderInterfaceLambda
import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVIdentifier

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

/**
 * One navigation component serves EV charging progress and both password-reset provider
 * interfaces.
 */
class TeldeTraFlowProvider(presenterCreator: NavigationPresenterCreator, val context: Any) : NavigationComponent(presenterCreator),
        EVTeldeTraProviderProtocol, OrderNewPasswordProviderInterface, EnterNewPasswordProviderInterface {

    /**
     * Every progress callback posts its work to the main executor and returns at once, so handling
     * happens after the call returns.
     */
    override fun charging(details: ChargingDetails) {

        ComponentKit.getMainExecutor().execute(ChargingTaskRunnableCreator(3, this, details))
    }

    override fun completed(state: EVChargingStatusLeaf) {

        // completed and failed share ChargingResultRunnable and differ only by the final code, 1
        // here and 0 for failure.
        ComponentKit.getMainExecutor().execute(ChargingResultRunnable(this, state, 1))
    }

    override fun configure(
        chargerId: EVIdentifier,
        connector: EVConnector,
        chargingStationId: EVIdentifier
    ): Promise<Any?, Throwable, Any?> {

        val promise = Promise<Any?, Throwable, Any?>()

        AutoStartLogger.tag("[EVProgressFlow]")

        ComponentKit.getMainExecutor().execute(ConfigureChargingRunnable(this, chargerId, connector, chargingStationId, promise))
        // The promise is returned before the runnable runs, so callers always receive it
        // uncompleted.
        return promise
    }

    override fun failed(state: EVChargingStatusLeaf) {
        ComponentKit.getMainExecutor().execute(ChargingResultRunnable(this, state, 0))
    }

    override fun outro(outroCallback: () -> Unit) {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingTaskRunnableCreator(2, this, outroCallback))
    }

    override fun pending(state: EVChargingStatusSingleton) {

        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingTaskRunnableCreator(1, this, state))
    }

    override fun requestReset(reason: PasswordResetRequestReason): Promise<Password2SuccessResponse, Throwable, Any?> {

        val promise = Promise<Password2SuccessResponse, Throwable, Any?>()
        // Unlike the charging callbacks, this goes through async rather than the main executor.
        async(PromiseResultLambda(this, reason, promise, null, 0))
        return promise
    }

    override fun stoppedCharging() {
        // The four state-only callbacks share ChargingStateRunnable and differ only by code: 0
        // stopped, 1 unavailable, 2 stopping, 3 stopping failed.
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 0))
    }

    override fun stoppingCharging() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 2))
    }

    override fun stoppingChargingFailed(
        error: EVChargingRequestError,
        source: EVSource
    ): Promise<EVActionData?, Throwable, Any?> {

        val promise = Promise<EVActionData?, Throwable, Any?>()
        // This overload answers with a promise; the no-argument overload below only posts
        // ChargingStateRunnable with code 3.
        ComponentKit.getMainExecutor().execute(DispatchTask2(this, error, source, promise, 0))
        return promise
    }

    override fun stoppingChargingFailed() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 3))
    }

    override fun suspended(state: EVChargingEffectState) {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingTaskRunnableCreator(5, this, state))
    }

    override fun transactionUnavailable(): Promise<EVActionData, Throwable, Any?> {
        val promise = Promise<EVActionData, Throwable, Any?>()
        AutoStartLogger.tag("[EVProgressFlow]")
        // This method never completes the promise; it is handed to the runnable.
        ComponentKit.getMainExecutor().execute(ChargingTaskRunnableCreator(4, this, promise))
        return promise
    }

    override fun unavailable() {
        AutoStartLogger.tag("[EVProgressFlow]")
        ComponentKit.getMainExecutor().execute(ChargingStateRunnable(this, 1))
    }

    override fun enterNewPassword(resetPasswordToken: String, wasNewUserBoolean: Boolean): Promise<EnterNewPasswordResponse, Throwable, Any?> {
        val promise = Promise<EnterNewPasswordResponse, Throwable, Any?>()

        async(
            EnterNewPasswordProviderInterfaceLambda(
                this,
                resetPasswordToken,
                wasNewUserBoolean,
                promise,
                null
            )
        )
        return promise
    }
}
