/*
 * Turns raw, case-sensitive status strings into closed sets of connector, session and stop-reason
 * statuses that kotlinx serialization can handle, with Date fields going through
 * GenericDateSerializer. Each parser in a companion object matches exact strings, and any other
 * string is logged through Logger2.autoStartLogger and mapped to an unknown value instead of
 * throwing. Session statuses that carry data take the amount, dates and stop reason passed in next
 * to the string, so a stop reason is parsed before parseSessionStatus is called. The toString
 * overrides give the nested simple name; for example, ConnectorStatus.available prints
 * "available".
 */
package dk.brarono.evcharging.shared.entities

import app.common.GenericDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable
import app.logging2.Logger2

@Serializable
class EVChargingStatus {

    @Serializable
    sealed class ConnectorStatus {

        @Serializable
        object available : ConnectorStatus()

        @Serializable
        object reinsertPlug : ConnectorStatus()

        @Serializable
        object reserved : ConnectorStatus()

        @Serializable
        object preparing : ConnectorStatus()

        @Serializable
        object suspendedEV : ConnectorStatus()

        @Serializable
        object suspendedEVSE : ConnectorStatus()

        @Serializable
        object charging : ConnectorStatus()

        @Serializable
        object finishing : ConnectorStatus()

        @Serializable
        object unavailable : ConnectorStatus()

        @Serializable
        object unknown : ConnectorStatus()

        @Serializable
        object noDocument : ConnectorStatus()

        /**
         * Only available, preparing, finishing and reinsertPlug give true; charging, reserved,
         * both suspended states, unavailable, unknown and noDocument give false.
         */
        fun isChargeable(): Boolean =
            this == available || this == preparing || this == finishing || this == reinsertPlug

        /**
         * The four statuses from isChargeable plus noDocument, so every chargeable connector is
         * also usable.
         */
        fun isUsable(): Boolean =
            this == available || this == preparing || this == finishing || this == reinsertPlug ||
                this == noDocument

        // Part of the class name after the last '$'
        override fun toString(): String = javaClass.name.substringAfterLast('$')

        companion object {
            // Holds all eleven connector objects in a fixed order that differs from their
            // declaration order; noDocument is listed even though parseConnectorStatus never
            // returns it.
            val allStatuses: List<ConnectorStatus> = listOf(
                unknown, available, noDocument, unavailable, preparing, charging, finishing,
                reserved, reinsertPlug, suspendedEV, suspendedEVSE,
            )
        }
    }

    /**
     * Singleton states are compared by identity, while the data-class states are compared by their
     * field values, so two scheduled values with equal dates and amount are equal.
     */
    @Serializable
    sealed class SessionStatus {

        @Serializable
        object initial : SessionStatus()

        @Serializable
        object pending : SessionStatus()

        @Serializable
        data class scheduled(
            @Serializable(with = GenericDateSerializer::class)
            val scheduledStart: Date?,
            @Serializable(with = GenericDateSerializer::class)
            val scheduledEnd: Date?,
            val chargeAmount: EVChargingEffect?
        ) : SessionStatus() {

            /**
             * Compares against a new Date() on each call, so the result can turn from false to
             * true over time; it is true only when the end is strictly earlier than now, and a
             * null end gives false.
             */
            fun hasEnded() = scheduledEnd?.before(Date()) ?: false

            /**
             * True once the scheduled start has passed: the session is no longer only planned. A
             * null start gives false.
             */
            override fun isScheduledActive() = scheduledStart?.before(Date()) ?: false

        }

        @Serializable
        object waitingForCharge: SessionStatus()

        /**
         * Keeps the scheduled end but drops the scheduled start that the scheduled state carried.
         */
        @Serializable
        data class charging(
            val chargeAmount: EVChargingEffect?,
            @Serializable(with = GenericDateSerializer::class)
            val scheduledEnd: Date?
        ) : SessionStatus()

        @Serializable
        data class chargingSuspended(
            val chargeAmount: EVChargingEffect?
        ) : SessionStatus()

        @Serializable
        data class chargingSuspendedAwaitingAutomaticUnlock(
            val chargeAmount: EVChargingEffect?
        ) : SessionStatus()

        @Serializable
        object removeCable : SessionStatus()

        /**
         * The stop reason may be null when the caller had none to pass to parseSessionStatus.
         */
        @Serializable
        data class finished(
            val stopReason: StopReason?
        ) : SessionStatus()

        @Serializable
        data class error(
            val stopReason: StopReason?
        ) : SessionStatus()

        @Serializable
        object unavailable : SessionStatus()

        @Serializable
        object unknown : SessionStatus()

        /**
         * Returns false for every state except scheduled, which overrides it.
         */
        open fun isScheduledActive(): Boolean = false

        // Part of the class name after the last '$'
        override fun toString(): String = javaClass.name.substringAfterLast('$')
    }

    // StopReason = String {Cancelled, TransactionStopped, PlugInsertTimeout}
    @Serializable
    sealed class StopReason {

        @Serializable
        object cancelled : StopReason()

        @Serializable
        object transactionStopped : StopReason()

        @Serializable
        object plugInsertTimeout : StopReason()

        @Serializable
        object forced : StopReason()

        @Serializable
        object stoppedBySuccesfulStopRequest : StopReason()

        @Serializable
        object unknown : StopReason()

        companion object {

            /**
             * Recognises only three strings, so forced and stoppedBySuccesfulStopRequest are never
             * produced here; matching is case-sensitive, so "cancelled" logs and yields unknown.
             */
            fun parseStopReason(
                stopReason: String
            ): StopReason = when (stopReason) {
                "Cancelled" -> cancelled
                "TransactionStopped" -> transactionStopped
                "PlugInsertTimeout" -> plugInsertTimeout
                else -> {
                    // Logs the raw input before falling back, so unexpected values stay visible
                    // without stopping the caller.
                    Logger2.autoStartLogger.log("Failed to parse EVChargingStatus.StopReason from ($stopReason)")
                    unknown
                }
            }
        }
    }

    companion object {

        /**
         * Each state reads only the arguments it needs and ignores the rest; for example,
         * "Finished" with a cancelled reason yields finished(cancelled), and "Pending" ignores
         * every other argument. No string produces initial.
         */
        fun parseSessionStatus(
            status: String,
            chargeAmount: EVChargingEffect?,
            scheduledStart: Date?,
            scheduledEnd: Date?,
            stopReason: StopReason?,
        ): SessionStatus = when (status) {
            "Pending" -> SessionStatus.pending
            "Scheduled" -> SessionStatus.scheduled(scheduledStart, scheduledEnd, chargeAmount)
            "WaitingForCharge" -> SessionStatus.waitingForCharge
            "Charging" -> SessionStatus.charging(chargeAmount, scheduledEnd)
            "ChargingSuspended" -> SessionStatus.chargingSuspended(chargeAmount)
            "ChargingSuspendedAwaitingAutomaticUnlock" -> SessionStatus.chargingSuspendedAwaitingAutomaticUnlock(chargeAmount)
            "RemoveCable" -> SessionStatus.removeCable
            "Finished" -> SessionStatus.finished(stopReason)
            "Error" -> SessionStatus.error(stopReason)
            "Unavailable" -> SessionStatus.unavailable
            else -> {
                // Any unmatched string, including one with different case, becomes unknown after
                // logging.
                Logger2.autoStartLogger.log("Failed to parse EVChargingStatus.SessionStatus from ($status)")
                SessionStatus.unknown
            }
        }

        /**
         * The input "ActionReinsertPlug" maps to reinsertPlug; noDocument is never returned, and
         * unknown is returned only by the fallback branch.
         */
        fun parseConnectorStatus(
            status: String
        ): ConnectorStatus = when (status) {
            "Available" -> ConnectorStatus.available
            "ActionReinsertPlug" -> ConnectorStatus.reinsertPlug
            "Reserved" -> ConnectorStatus.reserved
            "Preparing" -> ConnectorStatus.preparing
            "SuspendedEV" -> ConnectorStatus.suspendedEV
            "SuspendedEVSE" -> ConnectorStatus.suspendedEVSE
            "Charging" -> ConnectorStatus.charging
            "Finishing" -> ConnectorStatus.finishing
            "Unavailable" -> ConnectorStatus.unavailable
            else -> {
                // Logs the unmatched input and returns unknown, which isChargeable and isUsable
                // both report as false.
                Logger2.autoStartLogger.log("Failed to parse EVChargingStatus.ConnectorStatus from ($status)")
                ConnectorStatus.unknown
            }
        }
    }
}
