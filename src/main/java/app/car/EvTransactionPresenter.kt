package app.car

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.utilities.paymentMethodType
import evcharging.sessions.EVChargingSessionsComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import torsaria.definitions.ev.EVChargingTransaction

/**
 * The car's EV tab's running charge: each session update becomes the charging transaction of the
 * session (with the type of the payment method it is paid with) while the session runs, and null
 * once it has finished or failed. A failed or cancelled update changes nothing.
 */
class EvTransactionPresenter(
    scope: CoroutineScope,
    sessionsComponent: EVChargingSessionsComponent,
    paymentMethodComponent: PaymentMethodFlowComponent,
) {
    /** The running transaction; null until a running session is reported. */
    val transaction: State = State(
        sessionsComponent.sessionUpdates.transform { result ->
            if (result is Result.Success) {
                val session = result.value
                val running = session.status !is EVChargingStatus.SessionStatus.finished &&
                    session.status !is EVChargingStatus.SessionStatus.error
                // The session's payment method is looked up among the user's methods for its
                // type; without it the transaction can't be shown, as when the session ended.
                val methodType = if (running) {
                    paymentMethodComponent.paymentMethods().valueOrNull
                        ?.find { it.id == session.paymentMethodID }
                        ?.paymentMethodType
                } else {
                    null
                }
                emit(methodType?.let { EVChargingTransaction.fromSessionAndPaymentMethodType(session, it) })
            }
        }.stateIn(scope, SharingStarted.Eagerly, null),
    )

    /** Holds the latest transaction in [flow]. */
    class State(val flow: StateFlow<EVChargingTransaction?>)
}
