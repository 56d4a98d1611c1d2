/*
 * Runs a roaming EV charging session from start to finish. Status updates from a status stream are
 * passed to a progress provider. A stop command from the provider triggers a stop-request API
 * call, and the transaction promise is resolved once a finished status yields payment data.
 * configure subscribes to the provider's notifications and to the stream under one observer key,
 * then starts the stream; init runs it asynchronously. When stopping fails, the user or the error
 * handler can retry, force-finish or cancel, and configure runs again afterwards.
 */
package torsaria.flowcomponents.ev.progress.roaming

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus

import app.logging2.Logger2

import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent

import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise

import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingStatusUnit

import progressstatus.EVChargingProgressStatusStreamComponent

import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ev.EVChargingStartedTransaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.progress.EVTeldeTraComponentProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraError
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderCommand
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderError
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraStoppingFailedCommand
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol

/**
 * errorHandler is declared as Marker but is cast to ErrorHandlerComponent when an unhandled
 * undefined, malformed-body or decoding stop error occurs, so it must be that type at runtime for
 * those paths.
 */
class EVRoamingTeldeTraComponent(
    private val evChargingTransaction: EVChargingTransaction,
    private val progressProvider: EVTeldeTraProviderProtocol,
    private val progressStatusComponent: EVChargingProgressStatusStreamComponent,
    private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
    private val torriLorComponent: EVTorriLorComponentProtocol,
    private val errorHandler: Marker,
    private val trackingProvider: EVChargingTrackingProtocol,
) : Component(), EVTeldeTraComponentProtocol {

    /**
     * One key per component instance; it is used both to look up the stream promise and to evict
     * that subscription, so both calls refer to the same observer.
     */
    private val observerKey = ObserverKey()

    /**
     * Resolved with a completed payment transaction when a finished status produces roaming
     * payment data, or failed with an already-handled cancelled error when the provider reports
     * cancellation.
     */
    override val transaction = Promise<EVChargingStartedTransaction, EVTeldeTraError, Any?>()

    /**
     * Called only on the provider's cancelled error; it drops the stream subscription and stops
     * the receipt monitoring before the promise is failed.
     */
    private fun cleanUp() {
        progressStatusComponent.stream.evict(observerKey)
        torriLorComponent.stopMonitoring()
    }

    init {
        // configure is not run directly in the constructor; async schedules it, and it also calls
        // itself again after failed stop attempts.
        async {
            configure()
        }
    }

    private fun configure() {
        Logger2.verbose("[EVProgressFlow]")

        val progressProviderPromise = progressProvider.configure(
            evChargingTransaction.chargerId,
            evChargingTransaction.connector,
            evChargingTransaction.chargingStationId
        )

        // Of success values, only the stopCharging command is acted on, and of errors, only
        // cancelled; every other notification is just logged.
        progressProviderPromise.onNotification(dispatcher) { result ->
            Logger2.debug(result.toString())
            when (result) {
                is Result.Success<*> -> {
                    when (result.value) {
                        EVTeldeTraProviderCommand.stopCharging -> {
                            stopCharging()
                        }
                    }
                }
                is Result.Error<*> -> {
                    when (result.error) {
                        is EVTeldeTraProviderError.cancelled -> {
                            cleanUp()
                            transaction.returnError(
                                EVTeldeTraError.cancelled().also { it.isHandled = true }
                            )
                        }
                    }
                }
            }
        }

        // Only successful stream values reach handleNewStatus; stream errors are ignored here.
        lookupPromise(progressStatusComponent.stream, observerKey).onNotification(dispatcher) { result ->
            if (result is Result.Success) {
                handleNewStatus(result.value)
            }
        }

        // Both observers are attached before the stream is configured with the charging token, so
        // statuses emitted as soon as it starts already have a listener.
        progressStatusComponent.configure(
            chargingToken = evChargingTransaction.chargingToken
        )
    }

    private suspend fun handleNewStatus(newStatus: EVChargingSessionStatus) {
        Logger2.verbose("New status: $newStatus")
        val status = newStatus.status
        val statusUpdatedDate = newStatus.statusUpdatedDate

        // initial maps to pending, charging to charging details and finished to the payment step;
        // any other status is ignored.
        when (status) {
            EVChargingStatus.SessionStatus.initial -> {
                progressProvider.pending(EVChargingStatusUnit.instance)
            }
            is EVChargingStatus.SessionStatus.charging -> {
                progressProvider.charging(
                    ChargingDetails(
                        chargeAmount = null,
                        scheduledEnd = null,
                        statusUpdatedDate = statusUpdatedDate,
                    )
                )

                // Receipt info is stored only when the status carries an update date, and it is
                // stored again for every charging status that has one.
                if (statusUpdatedDate != null) {
                    torriLorComponent.storeRoamingChargeReceiptInfo(
                        statusUpdatedDate,
                        newStatus.sessionId
                    )
                }
            }
            is EVChargingStatus.SessionStatus.finished -> {
                handleFinishedStatus(newStatus)
            }
            else -> {}
        }
    }

    private suspend fun handleFinishedStatus(newStatus: EVChargingSessionStatus) {
        progressProvider.stoppedCharging()
        // Evicting the subscription first means no more statuses arrive for this key while the
        // payment data is fetched.
        progressStatusComponent.stream.evict(observerKey)

        val paymentData = torriLorComponent.roamingTorriLor(
            newStatus.sessionId,
            evChargingTransaction.chargingStationId
        )
            .waitForResult().valueOrNull as PaymentTransactionData.EVRoamingChargingPaymentTransactionData? ?: return
        transaction.returnValue(
            EVChargingStartedTransaction.completedWithPaymentTransaction(
                PaymentTransaction.completed(
                    transactionData = paymentData,
                    paymentMethodID = evChargingTransaction.paymentMethodID
                )
            )
        )
    }

    /**
     * Marks the provider as stopping and records the stop attempt before the API call, so both
     * happen even if the request fails.
     */
    private suspend fun stopCharging() {
        progressProvider.stoppingCharging()
        trackingProvider.trackChargeStop()
        val stopChargeResult =
            stopRequestComponent.stopCharging(evChargingTransaction.chargingToken, true).waitForResult()
        // A success finishes the session without force and returns, and a cancellation returns
        // silently; only errors go on to the recovery steps below, cast to EVChargingRequestError.
        val stopChargeError: EVChargingRequestError = when (stopChargeResult) {
            is Result.Success -> {
                Logger2.debug("[EVTeldeTra] - Succesfully stopped charge via API")
                progressStatusComponent.finishCurrentSession(false)
                return
            }
            is Result.Error -> {
                stopChargeResult.error as EVChargingRequestError
            }
            is Result.Cancelled -> {
                return
            }
        }

        Logger2.debug("[EVTeldeTra] $stopChargeError")
        trackingProvider.trackChargeStopError(stopChargeError)
        when (stopChargeError) {
            is EVChargingRequestError.definedAPIError -> {
                Logger2.debug("[EVTeldeTra] - Failed to stop charge via API - presenting user with options")

                val userChoice = progressProvider.stoppingChargingFailed(
                    stopChargeError,
                    evChargingTransaction.source
                ).waitForResult().valueOrNull

                // When the user dismisses the options without a choice, the component reconfigures
                // and returns without tracking any decision.
                if (userChoice == null) {
                    configure()
                    return
                }

                // Retry calls stopCharging recursively, Force finishes the session with force set
                // to true, and Cancel does nothing before the reconfigure below.
                when (userChoice) {
                    EVTeldeTraStoppingFailedCommand.Retry -> {
                        Logger2.debug("[EVTeldeTra] - Retrying to stop via API")
                        stopCharging()
                    }
                    EVTeldeTraStoppingFailedCommand.Force -> {
                        Logger2.debug("[EVTeldeTra] - Force finishing session")
                        progressStatusComponent.finishCurrentSession(true)
                    }
                    EVTeldeTraStoppingFailedCommand.Cancel -> {
                    }
                }

                // configure runs again after every choice, Retry included, which subscribes to the
                // provider and the stream once more under the same observer key.
                configure()
            }
            is EVChargingRequestError.undefined,
            is EVChargingRequestError.malformedResponseBody,
            is EVChargingRequestError.decodingError -> {
                Logger2.debug("[EVTeldeTra] - Unable to stop due to $stopChargeError)")
                // Errors already marked as handled skip the error handler. Otherwise only a
                // HandledErrorDecision carrying a RetryEvent triggers another stop attempt, and
                // every other outcome falls through to configure.
                if (stopChargeError.isHandled.not()) {
                    val handlerResult = (errorHandler as ErrorHandlerComponent)
                        .recoverFromError(stopChargeError)
                        .waitForResult()
                    val handledDecision = handlerResult.valueOrNull
                    // Try stopping again when the error handler asks for a retry
                    if (handledDecision is HandledErrorDecision &&
                        handledDecision.decision is RetryEvent
                    ) {
                        stopCharging()
                    }
                }

                configure()
            }
        }
    }
}
