/*
 * Holds one charging session's identifiers, tokens and status, serialized under wire names that
 * differ from the property names. isActive sorts the status into active or inactive, and
 * createRandom builds sample sessions with a random status and short random identifiers.
 */
package dk.brarono.evcharging.home.entities

import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.SessionStatus
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVIdentifierSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID
import kotlin.random.Random

/**
 * On the wire the station id is locationId, the charger id is csIdentifier and statusToken is
 * firestoreToken. When status is missing from the input, the default unknown is used, which makes
 * isActive false.
 */
@Serializable
data class RennoFenTransaction(
    @Serializable(with = EVIdentifierSerializer::class)
    @SerialName("locationId")
    val chargingStationId: EVIdentifier,

    @Serializable(with = EVIdentifierSerializer::class)
    @SerialName("csIdentifier")
    val chargerId: EVIdentifier,

    val connectorId: Int,
    val chargingToken: String,
    @SerialName("firestoreToken")
    val statusToken: String,
    val status: SessionStatus = EVChargingStatus.SessionStatus.unknown
) {
    /**
     * False for scheduled, waitingForCharge, pending, initial and unknown. Every other status
     * counts as active, including finished, error and removeCable, so charging(null, Date()) gives
     * true.
     */
    val isActive: Boolean
        get() = when (status) {
            is EVChargingStatus.SessionStatus.scheduled -> false
            is EVChargingStatus.SessionStatus.waitingForCharge -> false
            is EVChargingStatus.SessionStatus.pending -> false
            is EVChargingStatus.SessionStatus.initial -> false
            is EVChargingStatus.SessionStatus.unknown -> false
            else -> true
        }

    companion object {
        /**
         * Random.nextInt(0, 10) yields 0 through 9, so each of the ten listed statuses has a
         * one-in-ten chance. Time-bearing statuses get the current Date, and their other arguments
         * are null.
         */
        fun createRandom(): RennoFenTransaction {
            // The status is drawn before the other random values
            val status = when (Random.nextInt(0, 10)) {
                0 -> EVChargingStatus.SessionStatus.pending
                1 -> EVChargingStatus.SessionStatus.scheduled(scheduledStart = Date(), scheduledEnd = Date(), chargeAmount = null)
                2 -> EVChargingStatus.SessionStatus.charging(null, Date())
                3 -> EVChargingStatus.SessionStatus.waitingForCharge
                4 -> EVChargingStatus.SessionStatus.chargingSuspended(null)
                5 -> EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock(
                    null
                )
                6 -> EVChargingStatus.SessionStatus.finished(null)
                7 -> EVChargingStatus.SessionStatus.error(null)
                8 -> EVChargingStatus.SessionStatus.removeCable
                9 -> EVChargingStatus.SessionStatus.unavailable
                else -> EVChargingStatus.SessionStatus.unknown
            }
            // take(8) keeps the first eight hex digits of the UUID text, the part before the first
            // hyphen, so each id and token is eight characters long. connectorId ranges from 0 to
            // 9998.
            return RennoFenTransaction(
                chargerId = EVIdentifier(UUID.randomUUID().toString().take(8)),
                chargingStationId = EVIdentifier(UUID.randomUUID().toString().take(8)),
                connectorId = Random.nextInt(9999),
                chargingToken = UUID.randomUUID().toString().take(8),
                statusToken = UUID.randomUUID().toString().take(8),
                status = status
            )
        }
    }
}
