/*
 * Wraps a downstream collector and, for each incoming value, casts it and reduces it according to
 * the branch number fixed at construction. Branches 0, 8 and 11 skip emitting when the value is
 * null, and branch 0 also skips any outcome that is not a LocationSuccess; every other branch
 * emits exactly once per input. A value that does not fit the cast for its branch makes emit throw
 * instead of forwarding.
 */
package ixneren

import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.payment.onboarding.PaymentMethodsState
import app.vehicles.BrareRixBase
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.isActive
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value according to the selected branch before passing it on.
class NearbyFlowTransform(public val downstream: FlowCollector<Any?>,
        public val branch: Int) : FlowCollector<Any?>  {
    override suspend fun emit(value: Any?) {
        // Any branch outside 0 to 11 falls to else, which reads the value as a LocalUser and emits
        // whether one is present.
        when (branch) {
            0 -> ((value as LocationOutcome?) as? LocationSuccess)?.location?.let { downstream.emit(it) }
            1 -> downstream.emit((value as PreferredPaymentMethod?) != null)
            2 -> downstream.emit(!(value as List<*>).isEmpty())
            3 -> downstream.emit(((value as Result2<*, *>).valueOrNull as LocalUser?)?.remoteUser?.id)
            // Emits the transaction id only while the session reports pending payment; a failed
            // result or any other session emits null.
            4 -> downstream.emit(((value as Result<*, *>).valueOrNull as EVChargingSession?)?.takeIf { it.isPendingPayment() }?.transactionId)
            // Keeps transactions that are charging or in either suspended state and emits their
            // charging tokens in list order; an empty list emits an empty list.
            5 -> downstream.emit((value as List<RennoFenTransaction>).filter { (it.status is EVChargingStatus.SessionStatus.charging || it.status is EVChargingStatus.SessionStatus.chargingSuspended || it.status is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock) }.map { it.chargingToken })
            6 -> downstream.emit((value as List<LocalParkingSession>).filter { it.isActive }.map { it.parkingSession.token })
            7 -> downstream.emit((value as List<*>).filterIsInstance<OkCard>().filter { !it.isGiftCard() })
            8 -> (value as BrareRixBase?)?.let { downstream.emit(it) }
            // Flattens the chargers of every station and emits true if at least one exists, so two
            // stations with no chargers give false.
            9 -> downstream.emit((value as List<RennoFenStation>).fold(mutableListOf<Any?>(), { result, element ->
                result.addAll(element.chargers)
                return@fold result
            }).isNotEmpty())
            // A null value is emitted as false.
            10 -> downstream.emit((value as Boolean?) ?: false)
            11 -> (value as PaymentMethodsState?)?.let { downstream.emit(it) }
            else -> downstream.emit((value as LocalUser?) != null)
        }
    }
}
