/*
 * Decides whether a station product may be bought. It declines when an active station transaction
 * already exists, and otherwise it asks location authorization and approves or declines on that
 * answer. checkPolicy hands back an unfinished promise and completes it inside an async block,
 * awaiting each dependency in turn. The transaction check runs first, so an active transaction
 * stops the flow before any location lookup. Each decline builds an error log, sends it through
 * WorkRequestContext, and then passes a specific error to the base class's handleError, which
 * fails the promise.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy

import app.bindings.AppContext
import app.errorlog.AppErrorLog
import app.errors.Marker
import app.logging2.Logger2
import reporting.WorkRequestContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.OKStationLocationAuthorizationComponentProtocol
import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.PolicyLocationAuthorization
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol
import dk.brarono.okbilistkit.entities.purchase.OKStationPolicyAuthorizationError
import torsaria.definitions.StationProduct

class OKStationPolicyAuthorizationComponent(
    private val transactionComponent: StationTransactionComponentProtocol,
    private val locationAuthorizationComponent: OKStationLocationAuthorizationComponentProtocol,
    override val errorHandler: Marker,
) : PolicyAuthorizationComponent<StationProduct>() {

    /**
     * Returns at once; the promise is completed later from the async block, with
     * Unit (approved) or a declined error from handleError.
     */
    override fun checkPolicy(product: StationProduct): Promise<Unit, Throwable, Any?> {
        val apiResponse = Promise<Unit, Throwable, Any?>()
        async {
            // waitForResult suspends inside the async block until the transaction component
            // answers.
            val transactionComponentResponse = transactionComponent.activeTransaction().waitForResult()

            // Any non-null value counts as an active transaction, and its content is never
            // inspected, so only its presence matters.
            if (transactionComponentResponse.valueOrNull != null) {
                Logger2.log("Station policy failed due to max concurrent transactions reached")
                // The user-facing message formats the string resource with the same code, 20003,
                // that the log records, so the log and the user see one code.
                val errorLog = AppErrorLog(
                    errorType = AppErrorLogErrorType.InternalAppError,
                    action = "Check for active transactions",
                    description = "Station policy failed due to max concurrent transcations reached",
                    errorCode = 20003,
                    errorMessagePresentedToUser = AppContext.applicationContext().getString(
                        R.string.can_have_only_one_transaction_at_a_time,
                        20003.toString(),
                    ),
                    apiCallUrl = null,
                    locationType = AppErrorLogLocationType.Station,
                    locationIdentification = product.id.toString(),
                )
                // The error log is reported and the policy check goes on at once.
                WorkRequestContext(AppContext.applicationContext(), 1).logToRemote(errorLog)

                // handleError completes apiResponse with a declined error. return@async stops the
                // location check from running and from completing the promise again.
                handleError(OKStationPolicyAuthorizationError.maxConcurrentTransactionsReached, apiResponse)
                return@async
            }

            val locationComponentResponse =
                locationAuthorizationComponent.checkLocationAuthorization(product).waitForResult()

            if (locationComponentResponse.errorOrNull != null) {
                Logger2.log("Location authorization should never return error")
                return@async
            }

            // valueOrNull!! throws if the response holds neither an error nor a value.
            when (locationComponentResponse.valueOrNull!!) {
                PolicyLocationAuthorization.denied -> {
                    // This takes the same log-then-handleError path as the transaction case, this
                    // time with code 20001 and the location error.
                    val errorLog = AppErrorLog(
                        errorType = AppErrorLogErrorType.InternalAppError,
                        action = "Verify arrival",
                        description = "Received denied status when checking for location authorization for station (Station policy failed due to location check failed)",
                        errorCode = 20001,
                        errorMessagePresentedToUser = AppContext.applicationContext().getString(
                            R.string.you_are_too_far_from_station_to_refuel,
                            20001.toString()
                        ),
                        apiCallUrl = null,
                        locationType = AppErrorLogLocationType.Station,
                        locationIdentification = product.id.toString(),
                    )
                    WorkRequestContext(AppContext.applicationContext(), 1).logToRemote(errorLog)
                    handleError(OKStationPolicyAuthorizationError.locationCheckFailed, apiResponse)
                }
                PolicyLocationAuthorization.approved -> {
                    // Only an approved location completes the promise with a value.
                    apiResponse.returnValue(Unit)
                }
            }
        }

        // This is returned before the async work finishes, so callers must wait on the promise for
        // the outcome.
        return apiResponse
    }
}
