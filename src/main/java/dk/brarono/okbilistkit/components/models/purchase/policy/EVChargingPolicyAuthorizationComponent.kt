/*
 * Decides whether an EV charging product may be bought, in two checks run one after the other.
 * First it calls startTeldeTra on the sessions component; a non-null value counts as a session
 * already running, which is logged remotely and fails the check. Otherwise the location
 * authorization component is asked, and approved resolves the promise while denied is logged and
 * passed to handleError. Both promises are awaited inside async, so the location check starts only
 * after the session check has finished, and the caller gets the promise before either check runs.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy

import android.content.Context
import app.errorlog.AppErrorLog
import app.errors.Marker
import app.logging2.Logger2
import reporting.WorkRequestContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.EVChargingLocationAuthorizationComponentProtocol
import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.PolicyLocationAuthorization
import dk.brarono.okbilistkit.entities.purchase.EVChargingPolicyAuthorizationError
import evcharging.sessions.EVChargingSessionsComponent
import evcharging.sessions.EVChargingSessionsComponent as EVChargingSessionsComponentProtocol
import torsaria.definitions.ev.EVChargingProduct

class EVChargingPolicyAuthorizationComponent(
    private val evChargingSessionsComponent: EVChargingSessionsComponentProtocol,
    private val locationAuthorizationComponent: EVChargingLocationAuthorizationComponentProtocol,
    override open val errorHandler: Marker,
    private val context: Context
) : PolicyAuthorizationComponent<EVChargingProduct>() {

    override fun checkPolicy(product: EVChargingProduct): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // The cast targets the same type as the constructor parameter, because the parameter's
            // type name is only an import alias of EVChargingSessionsComponent.
            val sessionPromise = (evChargingSessionsComponent as EVChargingSessionsComponent).startTeldeTra()
            val sessionResult = sessionPromise.waitForResult()
            // A non-null value from startTeldeTra is taken to mean a charging session is
            // already running, so the policy fails before any location check.
            if (sessionResult.valueOrNull != null) {
                Logger2.AutoStartLogger.log("EV policy failed due to max concurrenct transactions reached")
                // This one localized string serves as the remote log's apiCallUrl, with " (20003)"
                // appended, and as the error message set on the policy error below.
                val apiCallUrl = context.getString(R.string.can_have_only_one_transaction_at_a_time)
                WorkRequestContext(context, 1).logToRemote(
                    AppErrorLog(
                        errorType = AppErrorLogErrorType.InternalAppError,
                        action = "Check for active session",
                        description = "EV policy failed due to max concurrent transcations reached",
                        errorCode = 20003,
                        apiCallUrl = "$apiCallUrl (20003)",
                        locationType = AppErrorLogLocationType.ElectricCarCharger,
                        locationIdentification = product.id.toString()
                    )
                )
                // The code and message are set on the error value before it goes to handleError
                // together with the promise, so whatever reads the failure sees 20003 and the same
                // text as the remote log.
                handleError(
                    EVChargingPolicyAuthorizationError.maxConcurrentTransactionsReached
                        .also {
                            it.code = 20003
                            it.errorMessage = apiCallUrl
                        },
                    response = promise
                )
                // Returning here skips the location check entirely once a running session has been
                // found.
                return@async
            } else {
                val locationAuthPromise = locationAuthorizationComponent.checkLocationAuthorization(product)
                val locationAuthorizationResult = locationAuthPromise.waitForResult()

                if (locationAuthorizationResult.errorOrNull != null) {
                    Logger2.AutoStartLogger.log("Location authorization should never return error")
                    return@async
                }

                // The !! depends on the result carrying a value whenever errorOrNull is null,
                // which the early return just above has ensured.
                when (locationAuthorizationResult.valueOrNull!!) {
                    PolicyLocationAuthorization.approved -> {
                        promise.returnValue(Unit)
                    }
                    PolicyLocationAuthorization.denied -> {
                        // This log identifies the location by product.chargerId.value, while the
                        // session-check log above uses product.id.
                        WorkRequestContext(context, 1).logToRemote(
                            AppErrorLog(
                                errorType = AppErrorLogErrorType.InternalAppError,
                                action = "Verify arrival",
                                description = "Received denied status when checking for location authorization for EV charger (EV policy failed due to location check failed)",
                                errorCode = 20001,
                                apiCallUrl = context.getString(R.string.you_are_too_far_from_charger, 20001.toString()),
                                locationType = AppErrorLogLocationType.ElectricCarCharger,
                                locationIdentification = product.chargerId.value
                            )
                        )
                        // Unlike maxConcurrentTransactionsReached, this error is passed on without
                        // a code or message being set here.
                        handleError(
                            EVChargingPolicyAuthorizationError.locationCheckFailed,
                            response = promise
                        )
                    }
                }
            }
        }
        // The promise goes back unresolved, and the async block settles it later.
        return promise
    }
}
