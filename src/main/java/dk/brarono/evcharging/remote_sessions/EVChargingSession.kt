/*
 * Serializable charging-session model with a derived roaming flag and a rule that decides, from
 * status, source, stop reason and payment status, whether payment is still pending.
 */
package dk.brarono.evcharging.remote_sessions

import app.common.GenericDateSerializer
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVIdentifierSerializer
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.shared.entities.PaymentStatus
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Status is transient, so decoding always yields SessionStatus.unknown unless a copy sets a real
 * status.
 */
@Serializable
data class EVChargingSession(
    val source: EVSource = EVSource.OK,
    val transactionId: String,
    val statusToken: String,
    val chargingToken: String,
    @Serializable(with = EVIdentifierSerializer::class)
    val chargingStationId: EVIdentifier,
    @Serializable(with = EVIdentifierSerializer::class)
    val chargerId: EVIdentifier,
    val priceId: Int,
    val priceVersion: String,
    val connector: EVConnector,
    val paymentToken: String,
    val paymentMethodID: String,

    @Transient
    val status: SessionStatus = SessionStatus.unknown,
    val paymentStatus: PaymentStatus?,

    @Serializable(with = GenericDateSerializer::class)
    val statusUpdate: Date? = null,

) {
    /**
     * Computed once at construction, and true only for the Roaming source.
     */
    val isRoaming: Boolean = source == EVSource.Roaming

    /**
     * Any status other than finished or error counts as pending, and a finished Roaming session
     * never does.
     */
    fun isPendingPayment(): Boolean = when(status) {
        is SessionStatus.finished -> when(source) {
            EVSource.OK -> when(status.stopReason) {
                // For a finished OK session, payment is pending only with a transactionStopped or
                // null stop reason while paymentStatus is not Concluded, null included.
                StopReason.transactionStopped -> {
                    paymentStatus != PaymentStatus.Concluded
                }
                StopReason.unknown -> false
                StopReason.forced -> false
                StopReason.cancelled -> false
                StopReason.stoppedBySuccesfulStopRequest -> false
                StopReason.plugInsertTimeout -> false
                null -> paymentStatus != PaymentStatus.Concluded
            }
            EVSource.Roaming -> false
        }
        is SessionStatus.error -> false

        else -> true
    }

}
