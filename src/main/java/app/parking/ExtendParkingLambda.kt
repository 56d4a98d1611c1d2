/*
 * Extends an active parking session or restarts an expired one, and maps either outcome to a
 * single success-or-error result. invoke reads the session status string. For active, it launches
 * extendParkingCoroutine on the session component and suspends on a promise that this coroutine
 * completes. For expired, it requests location permission, then runs restartParkingCoroutine on
 * the price component. Each raw result goes to its own handler, which tags a success with
 * SuccessTag.sessionTag or SuccessTag.valueTag and turns errors into
 * PRPParkingExtendOrRestartError values, marking codes accepted by md_2.a as non-recoverable; any
 * other status and any unexpected result type yield the unknown error.
 */
package app.parking

import app.parking.tags.SuccessTag
import app.parking2.PRPParkingExtendResponse as ParkingExtendResponse
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import shape.dk.okbil.extendparkingnotification.components.PRPParkingStartError
import shape.dk.okbil.extendparkingnotification.components.restartParkingCoroutine
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingExtendOrRestartError
import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.station.pump.PaymentMethodType

internal class ExtendParkingLambda(
    private val session: LocalParkingSession,
    private val component: ExtendParkingComponent,
    private val price: ParkingPrice,
    private val paymentType: PaymentMethodType,
) {
    /**
     * Suspends until the chosen extend or restart work finishes; when that work is cancelled, the
     * caller gets a cancelled result rather than an error.
     */
    suspend operator fun invoke(): Result<Pair<LocalParkingSession, SuccessTag>, PRPParkingExtendOrRestartError> =
        when (session.status) {
            ParkingSessionStatus.active.rawValue -> {
                val token = session.parkingSession.token
                // The promise must exist before the coroutine is launched so the coroutine has
                // somewhere to deliver its response; waiting on it afterwards keeps invoke
                // suspended until that happens.
                val promise = Promise<ParkingExtendResponse, ParkingRequestError, Any?>()
                component.sessionComponent.async {
                    // The promise is passed with its error type seen as Throwable, as
                    // extendParkingCoroutine's parameter takes it; the outcome is still read below
                    // as ParkingRequestError.
                    @Suppress("UNCHECKED_CAST")
                    extendParkingCoroutine(
                        paymentMethod = paymentType,
                        component = component.sessionComponent,
                        sessionId = token,
                        price = price,
                        promise = promise as Promise<ParkingExtendResponse, Throwable, Any?>
                    )
                }
                val extendResult: Result<ParkingExtendResponse, ParkingRequestError> =
                    promise.waitForResult()
                handleExtendResult(extendResult)
            }
            ParkingSessionStatus.expired.rawValue -> {
                // An expired session is restarted, which first asks for the location permission
                component.locationPermissionComponent.requestPermission()
                // promiseAsync returns an object that is awaited directly here, so no separate
                // Promise is built as in the active branch.
                val restartResult: Result<LocalParkingSession, PRPParkingStartError> =
                    component
                        .priceComponent
                        .promiseAsync<LocalParkingSession, PRPParkingStartError, Any?> {
                            component.priceComponent.restartParkingCoroutine(
                                parkingSession = session,
                                parkingPrice = price,
                                paymentMethod = paymentType
                            )
                        }.waitForResult()
                handleRestartResult(restartResult)
            }
            else -> component.error(PRPParkingExtendOrRestartError.unknown())
        }

    /**
     * Success is tagged sessionTag; errors are wrapped so that callers only ever see
     * PRPParkingExtendOrRestartError.
     */
    private fun handleExtendResult(result: Result<ParkingExtendResponse, ParkingRequestError>): Result<Pair<LocalParkingSession, SuccessTag>, PRPParkingExtendOrRestartError> {
        return when (result) {
            is Result.Success -> {
                // Reading parkingSession from the response can throw IllegalArgumentException;
                // that case returns InvalidParkingSessionResponse with code 0 straight out of the
                // function instead of a success.
                val parkingSession = try {
                    result.value.parkingSession
                } catch (ex: IllegalArgumentException) {
                    return component.error(PRPParkingExtendOrRestartError.InvalidParkingSessionResponse().apply { code = 0 })
                }
                component.success(Pair(parkingSession, SuccessTag.sessionTag))
            }
            is Result.Error -> {
                // isInteresting stays false unless the error is a definedError with a non-null
                // code that md_2.a accepts, and it alone picks nonRecoverableError over
                // extendError.
                var isInteresting = false
                val errorCode = result.error
                var errorMessage: String? = errorCode.message
                if (errorCode is ParkingRequestError.definedError) {
                    val code = errorCode.code
                    if (code != null) {
                        val intCode = code.toInt()
                        isInteresting = md_2.a(intCode)
                        // The md_2.b text replaces the message whenever it is non-null, even when
                        // md_2.a rejected the code, so an extendError can carry it too; a null
                        // falls back to the error's own message.
                        errorMessage = md_2.b(intCode) ?: errorCode.message
                    }
                }

                // Both wrappers copy code and isHandled from the original error, so callers see
                // the same values whichever wrapper is built.
                val error = if (isInteresting) {
                    PRPParkingExtendOrRestartError.nonRecoverableError().apply {
                        this.code = errorCode.code
                        this.isHandled = errorCode.isHandled
                        this.errorMessage = errorMessage
                    }
                } else {
                    PRPParkingExtendOrRestartError.extendError(errorCode).apply {
                        this.code = errorCode.code
                        this.isHandled = errorCode.isHandled
                        this.errorMessage = errorMessage
                    }
                }
                component.error(error)
            }
            is Result.Cancelled -> Result.cancelled()
            else -> component.error(PRPParkingExtendOrRestartError.unknown())
        }
    }

    /**
     * Unlike the extend handler, success is tagged valueTag, and only a transactionError with a
     * non-null code that md_2.a accepts becomes nonRecoverableError; everything else becomes
     * restartError with its original message, never the md_2.b text.
     */
    private fun handleRestartResult(result: Result<LocalParkingSession, PRPParkingStartError>): Result<Pair<LocalParkingSession, SuccessTag>, PRPParkingExtendOrRestartError> {
        return when (result) {
            is Result.Success -> component.success(Pair(result.value, SuccessTag.valueTag))
            is Result.Error -> {
                val errorCode = result.error
                if (errorCode is PRPParkingStartError.transactionError) {
                    val code = errorCode.code
                    if (code != null) {
                        val intCode = code.toInt()
                        if (md_2.a(intCode)) {
                            val finalErrorMessage = md_2.b(intCode) ?: errorCode.message
                            val error =
                                PRPParkingExtendOrRestartError.nonRecoverableError().apply {
                                    this.isHandled = errorCode.isHandled
                                    this.code = errorCode.code
                                    this.errorMessage = finalErrorMessage
                                }
                            // Returning early skips the generic restartError built below.
                            return component.error(error)
                        }
                    }
                }
                val error = PRPParkingExtendOrRestartError.restartError(errorCode).apply {
                    this.isHandled = errorCode.isHandled
                    this.code = errorCode.code
                    this.errorMessage = errorCode.message
                }
                component.error(error)
            }
            is Result.Cancelled -> Result.cancelled()
            else -> component.error(PRPParkingExtendOrRestartError.unknown())
        }
    }
}
