package torsaria.flowcomponents.ev.receipt

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.common.Poller
import app.common.PollingComponent
import app.common.TimeInterval
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import app.evcharging.model.EVIdentifier
import java.util.Date
import app.logging2.Logger2 as Logger
import torsaria.definitions.PaymentTransactionData

/**
 * Polls requestComponent for the receipt of one charging token at a time and delivers it through
 * the Promise returned by monitorReceipt.
 */
class EVTorriLorComponent(
    private val requestComponent: EVChargingReceiptRequestComponentProtocol
) : Component(), EVTorriLorComponentProtocol, Poller<String> {

    /**
     * Consecutive request errors allowed: errors one to four keep polling, and the fifth ends it
     * with maximumFailuresExceeded.
     */
    private val maximumAllowedFailures = 5
    /**
     * Created each time monitoring starts, so the Date passed to it is taken when that monitoring
     * starts, not when the component is constructed.
     */
    private lateinit var pollingComponent: PollingComponent

    private var numberOfFailures: Int = 0
    private var response: Promise<PaymentTransactionData, Throwable, Any?>? = null
    private var isMonitoring: Boolean = false

    // MARK: - Public
    /// Starts monitoring a quick receipt related to the given charging identifier (`token`).
    /// If a receipt monitoring is already in progress, it will return a pollingFailed error.
    override fun monitorReceipt(chargingToken: String): Promise<PaymentTransactionData, Throwable, Any?> {
        val response = Promise<PaymentTransactionData, Throwable, Any?>()

        // The busy check and the state changes run together in this block, so the caller gets the
        // promise before it knows whether monitoring started.
        async {
            if (isMonitoring) {
                // Only this second caller's promise fails; the monitoring already running keeps
                // its own promise.
                response.returnError(EVTorriLorError.pollingFailed.also { it.isHandled = false })
                return@async
            }

            this@EVTorriLorComponent.response = response
            isMonitoring = true

            Logger.AutoStartLogger.debug("[EVProgressFlow] Starting EV quick receipt polling")

            pollingComponent = evTorriLorAction(this@EVTorriLorComponent)
            pollingComponent.startPolling(chargingToken)
        }

        return response
    }

    /// Stops the quick receipt monitoring.
    /// Notice that if such a receipt monitoring was not going on, this is basically a no-op.
    override fun stopMonitoring() {
        async {
            if (!isMonitoring) {
                return@async
            }

            Logger.AutoStartLogger.debug("[EVProgressFlow] Stopping EV quick receipt polling")

            cleanup()
        }
    }

    override fun storeRoamingChargeReceiptInfo(date: Date, chargingToken: String) {
        throw UnsupportedOperationException("Not used by this component")
    }

    override suspend fun roamingTorriLor(
        chargingToken: String,
        chargingStationId: EVIdentifier
    ): Promise<PaymentTransactionData, Throwable, Any?> {
        throw UnsupportedOperationException("Not used by this component")
    }

    // MARK: - Poller
    override fun startPolling(identifier: String, completion: (didTerminate: Boolean) -> Unit) {
        async {
            Logger.AutoStartLogger.debug("[EVProgressFlow] Will poll for EV quick receipt")
            val currentResponse = response
            val result = requestComponent.receipt(identifier).waitForResult()

            if (response !== currentResponse) {
                completion(true)
                return@async
            }

            when (result) {
                is Result.Error -> {
                    // Logged before the increment, so the first failed attempt reads as number 0.
                    Logger.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt polling attempt number $numberOfFailures failed with error: ${result.error.localizedMessage}")

                    numberOfFailures += 1
                    if (numberOfFailures >= maximumAllowedFailures) {
                        Logger.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt polling exceeded maximum number of allowed failures")

                        pollingFailed()

                        // Passing true tells the poller to stop; false lets it schedule the next
                        // attempt.
                        completion(true)
                        cleanup()
                    } else {
                        completion(false)
                    }
                }

                is Result.Success -> {
                    Logger.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt poll success")

                    response?.returnValue(result.value as PaymentTransactionData)

                    completion(true)
                    cleanup()
                }

                // A cancelled request is passed on as a cancelled Promise and ends the polling.
                is Result.Cancelled -> {
                    response?.cancel()
                    completion(true)
                    cleanup()
                }
            }
        }
    }



    override fun pollingExpired() {
        pollingFailed()
    }

    // MARK: - Private
    private fun pollingFailed() {
        async {
            Logger.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt polling expired")
            response?.returnError(EVTorriLorError.maximumFailuresExceeded.also { it.isHandled = false })
            cleanup()
        }
    }

    /**
     * Clears the counter and the busy flag so a later monitorReceipt call is accepted again.
     */
    private fun cleanup() {
        Logger.AutoStartLogger.debug("[EVProgressFlow] Cleaning up EV quick receipt component")
        numberOfFailures = 0
        isMonitoring = false
        pollingComponent.stopPolling()
    }



    companion object {
        /**
         * The polling component's initializer (OnboardingActionDispatcher kind 14): polling starts at
         * once, repeats every second and gives up ten seconds after it is made, reporting to
         * [component].
         */
        fun evTorriLorAction(component: EVTorriLorComponent): PollingComponent =
            PollingComponent(
                TimeInterval(0),
                TimeInterval(1000),
                nd_2.a(Date(), 10),
                component
            )
    }
}
