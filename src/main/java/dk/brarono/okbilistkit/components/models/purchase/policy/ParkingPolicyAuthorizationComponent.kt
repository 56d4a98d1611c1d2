/*
 * Decides whether a parking product may be bought. The permission component must allow starting a
 * parking, and no stored parking session may be active. Inside an async block, permission is
 * checked first and sessions are fetched only when permission gave no error. A permission error is
 * turned straight into the returned error without handleError, while an active session is logged
 * remotely and routed through handleError. The promise is returned at once and completed later.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy

import app.bindings.AppContext.appContext
import app.errorlog.AppErrorLog
import app.errors.Marker
import app.logging2.Logger2
import reporting.WorkRequestContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.purchase.ParkingPolicyAuthorizationError
import dk.brarono.parkingkit.components.areas.ParkingPermissionComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingPermissionError
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.ParkingProduct
import torsaria.policy.PolicyAuthorization
import torsaria.policy.PolicyAuthorizationError

class ParkingPolicyAuthorizationComponent(
    private val parkingSessionsComponent: ParkingSessionsComponentProtocol,
    private val parkingPermissionComponent: ParkingPermissionComponentProtocol,
    override val errorHandler: Marker,
) : PolicyAuthorizationComponent<ParkingProduct>() {

    override fun checkPolicy(product: ParkingProduct): Promise<Unit, Throwable, Any?> {
        val apiResponse = Promise<Unit, Throwable, Any?>()

        async {
            val canStartParkingResponse = parkingPermissionComponent.canStartParking().waitForResult()

            if (canStartParkingResponse.errorOrNull != null) {
                Logger2.log("Parking policy failed due to missing permission to start parking")
                // The cast throws ClassCastException if the permission component fails with any
                // other error type.
                val error = canStartParkingResponse.errorOrNull as ParkingPermissionError

                // replace produces the returned error from the permission error, and the !! throws
                // if replace yields null.
                apiResponse.returnError(error.replace(PolicyAuthorizationError.declined, false)!!)
            } else {
                val sessionsResponse = parkingSessionsComponent.parkingSessions().waitForResult()

                // A failed or empty sessions response becomes an empty list, which never blocks
                // parking. For example, an error response gives hasActiveSession false and then
                // approval.
                val sessions = (sessionsResponse.valueOrNull as List<LocalParkingSession>?).orEmpty()
                // Only the active raw status counts. With three sessions where one is active, the
                // result is true.
                val hasActiveSession = sessions.any { it.status == ParkingSessionStatus.active.rawValue }

                when (hasActiveSession) {
                    true -> {
                        Logger2.log("Parking policy failed due to missing permission to start parking")
                        // The log records code 20004, and the location identification falls back
                        // to "INVALID" when the product has no id.
                        val errorLog = AppErrorLog(
                            errorType = AppErrorLogErrorType.InternalAppError,
                            action = "Check for active session",
                            description = "Parking policy failed due to an already running session",
                            errorCode = 20004,
                            errorMessagePresentedToUser = appContext().getString(
                                R.string.can_have_only_one_transaction_at_a_time,
                                20004.toString(),
                            ),
                            apiCallUrl = null,
                            locationType = AppErrorLogLocationType.ParkingZone,
                            locationIdentification = product.id ?: "INVALID",
                        )
                        WorkRequestContext(appContext(), 1).logToRemote(errorLog)

                        // The base handleError fails apiResponse with a declined error after
                        // trying recovery.
                        handleError(ParkingPolicyAuthorizationError.maxConcurrentTransactionsReached, apiResponse)
                    }

                    false -> {
                        // Approval happens only when permission succeeded and no session is
                        // active.
                        apiResponse.returnValue(Unit)
                    }
                }
            }
        }

        return apiResponse
    }
}
