/*
 * Builds a serializable session status from a loosely typed Firestore document map. parseFirestore
 * reads each field with safe casts, so a missing or wrongly typed field becomes null instead of
 * throwing. When "status" is a string, the energy, price, schedule and stop-reason fields are
 * gathered and passed with it to EVChargingStatus.parseSessionStatus. Otherwise the status is
 * unknown and those fields are not read. Payment status and the status-updated time are read in
 * both cases.
 */
package dk.brarono.evcharging.shared.entities

import app.common.GenericDateSerializer
import app.logging2.Logger2
import com.google.firebase.Timestamp
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class EVChargingSessionStatus(
    val sessionId: String,
    val status: SessionStatus,
    @Serializable(with = GenericDateSerializer::class)
    val statusUpdatedDate: Date? = null,
    val paymentStatus: PaymentStatus?,
) {
    companion object {
        fun parseFirestore(
            sessionId: String,
            map: Map<String, Any>,
        ): EVChargingSessionStatus {
            // A status that is not a String is treated the same as an absent one.
            val statusString = map["status"] as? String
            val status = if (statusString == null) {
                Logger2.AutoStartLogger.info("[EVTeldeTra] Failed to parse Firestore status document")
                SessionStatus.unknown
            } else {
                // Firestore numbers may arrive as Double or Long, so both casts are tried; 1500L
                // fails the Double cast and is kept as a Long.
                val currentPowerInW = map["powerInW"]
                    .let { (it as? Double) ?: (it as? Long) }
                val chargeInWh = map["chargeInWh"]
                    .let { (it as? Double) ?: (it as? Long) }
                val powerUpdated = (map["powerUpdated"] as? Timestamp)
                    ?.toDate()
                Logger2.AutoStartLogger.verbose("[ChargingInfo] $map")

                val amountInOere = map["amountInOere"]
                    .let { (it as? Double) ?: (it as? Long) }
                val scheduledStart = (map["scheduledStart"] as? Timestamp)?.toDate()
                val scheduledEnd = (map["scheduledEnd"] as? Timestamp)?.toDate()
                val stopReason = (map["stopReason"] as? String)?.let { StopReason.parseStopReason(it) }
                // An effect exists only when chargeInWh is present; a missing power reading
                // becomes 0.0 and a missing powerUpdated falls back to the current time.
                val effect = if (chargeInWh == null) null else EVChargingEffect(
                    wattHourDelivered = chargeInWh.toDouble(),
                    wattCurrent = currentPowerInW?.toDouble() ?: 0.0,
                    totalPrice = amountInOere?.toDouble(),
                    date = powerUpdated ?: Date()
                )
                Logger2.AutoStartLogger.debug("[EVTeldeTra] data: $map effect: $effect")
                EVChargingStatus.parseSessionStatus(
                    statusString,
                    effect,
                    scheduledStart,
                    scheduledEnd,
                    stopReason,
                )
            }
            // fromString receives null when the field is absent or not a String.
            val paymentStatus = PaymentStatus.fromString(map["paymentStatus"] as? String)
            val statusUpdated = (map["statusUpdated"] as? Timestamp)?.toDate()

            return EVChargingSessionStatus(
                sessionId = sessionId,
                status = status,
                statusUpdatedDate = statusUpdated,
                paymentStatus = paymentStatus
            )
        }
    }
}
