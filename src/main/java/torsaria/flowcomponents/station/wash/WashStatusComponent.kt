/*
 * Polls the wash status for one station transaction and delivers each WashProgress as a
 * notification on the promise from monitorStatus. monitorStatus builds a PollingComponent with
 * this class as its Poller, and the poller calls startPolling for each poll. pollingExpired and
 * stopMonitoring end the session. Only one session runs at a time, so a second monitorStatus
 * before cleanUp fails with WashStatusError.unknownError.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

import app.common.Poller
import app.common.PollingComponent

import torsaria.definitions.StationTransaction

class WashStatusComponent(
    private val washTransaction: StationTransaction,
    private val requestComponentCreator: WashStatusRequestComponentCreatorInterface
) : Component(), WashStatusComponentInterface, Poller<WashStatusTransactionIdentifier> {

    /**
     * Guards against overlapping sessions. cleanUp clears it.
     */
    private var monitoring: Boolean = false
    private var pollingComponent: PollingComponent? = null

    /**
     * Promise of the current session, used to deliver notifications. It is null after cleanUp.
     */
    private var response: Promise<WashProgress, Throwable, Any?>? = null

    /**
     * Resets all session state so that monitorStatus can start again.
     */
    private fun cleanUp() {
        pollingComponent?.stopPolling()
        monitoring = false
        response = null
        pollingComponent = null
    }

    // PUBLIC

    override fun monitorStatus(): Promise<WashProgress, Throwable, Any?> {
        val promise: Promise<WashProgress, Throwable, Any?> = Promise()

        async {
            if (monitoring) {
                promise.returnError(WashStatusError.unknownError())
                return@async
            }
            monitoring = true

            when (washTransaction) {
                is StationTransaction.transactionStatusAvailable -> {
                    // The transaction's session token serves as the transaction id of each status
                    // request.
                    val identifier = WashStatusTransactionIdentifier(
                        stationID = washTransaction.product.stationID,
                        carwashId = washTransaction.product.id,
                        transactionID = washTransaction.sessionToken,
                        paymentMethodToken = washTransaction.paymentToken
                    )

                    val polling = PollingComponent(
                        pollingDelay = washTransaction.pollingStartDelay,
                        pollingInterval = washTransaction.pollingInterval,
                        pollUntil = washTransaction.pollUntil,
                        delegate = this
                    )

                    polling.async { polling.startPolling(identifier) }
                    pollingComponent = polling
                }
                is StationTransaction.transactionStatusUnavailable -> {
                    // Without status support the session fails at once. It is cleared so that a
                    // later call is not refused.
                    promise.returnError(WashStatusError.unknownError())
                    cleanUp()
                }
            }
            response = promise
        }
        return promise
    }

    /**
     * Sends a pollingExpired status, which WashStartedComponent treats as a normal completion, and
     * then ends the session.
     */
    override fun pollingExpired() {
        async {
            response?.notify(WashProgress(WashProgress.State.pollingExpired))
            cleanUp()
        }
    }

    override fun stopMonitoring() {
        async {
            if (!monitoring) return@async

            response?.cancel()
            cleanUp()
        }
    }

    /**
     * Called by the poller once per poll, and a new request component is created each time. A
     * missing response, including one from a failed request, is reported as unknown and ends the
     * session. WashStartedComponent treats an unknown status as unrecoverable.
     */
    override fun startPolling(identifier: WashStatusTransactionIdentifier, completion: (Boolean) -> Unit) {
        async {
            val washProgressRequestComponent = requestComponentCreator.create()
            val response =
                washProgressRequestComponent.washStatus(
                    identifier.stationID,
                    identifier.carwashId,
                    identifier.transactionID,
                    identifier.paymentMethodToken
                ).waitForResult()
                    .valueOrNull

            val progress: WashProgress? = response?.progress
            if (progress != null) {
                this.response?.notify(progress)
            } else {
                this.response?.notify(WashProgress(WashProgress.State.unknown))
                cleanUp()
            }
            completion(false)
        }
    }
}
