/*
 * Decides whether a payment method may be deleted by checking whether any in-progress session
 * still uses it, resolving with Unit when allowed or with a PaymentMethodDeletePermissionError
 * when not. Parking sessions are checked first, then the charging session from startTeldeTra, and
 * the first blocking case ends the check.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_method_details

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.isActive
import evcharging.sessions.EVChargingSessionsComponent

class PaymentMethodDeletePermissionComponent(
    private val parkingSessionsComponent: ParkingSessionsComponentProtocol,
    private val evChargingSessionsComponent: EVChargingSessionsComponent
) : Component(), PaymentMethodDeletePermissionComponentProtocol {

    override fun canDeletePaymentMethodWith(
        token: String,
        cardNumber: String
    ): Promise<Unit, PaymentMethodDeletePermissionError, Any?> = promiseAsync {
        // If the parking sessions fetch fails or returns nothing, the result is unknown rather
        // than permission.
        val parkingSessions = parkingSessionsComponent.parkingSessions().waitForResult().valueOrNull as List<LocalParkingSession>?
            ?: return@promiseAsync error(PaymentMethodDeletePermissionError.unknown)

        // Inactive sessions never block; any active session that matches the token or card number
        // denies deletion.
        val hasActiveSession = parkingSessions.any { session ->
            if (!session.isActive) return@any false

            session.parkingSession.matchesPaymentIdentification(token, cardNumber)
        }
        if (hasActiveSession) return@promiseAsync error(PaymentMethodDeletePermissionError.deniedParkingInProgress)

        // If no charging session value is available, deletion is allowed.
        val activeChargingSession = evChargingSessionsComponent.startTeldeTra().waitForResult().valueOrNull
            ?: return@promiseAsync success(Unit)
        // Finished or errored charging sessions allow deletion; any other status goes on to the
        // token comparison.
        when (activeChargingSession.status) {
            is EVChargingStatus.SessionStatus.finished, is EVChargingStatus.SessionStatus.error -> return@promiseAsync success(Unit)
            else -> {}
        }

        // Only the token is compared here; cardNumber plays no part in the charging check.
        val activeTokenMatch = token == activeChargingSession.paymentToken
        if (activeTokenMatch) return@promiseAsync error(PaymentMethodDeletePermissionError.deniedEvChargingInProgress)

        success(Unit)
    }
}
