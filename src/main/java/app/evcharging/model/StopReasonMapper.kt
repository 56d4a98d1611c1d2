/*
 * Reduces a shared StopReason to a local status leaf, keeping only the three reasons that have
 * their own state.
 */
package app.evcharging.model

import dk.brarono.evcharging.shared.entities.EVChargingStatus

object StopReasonMapper {
    /**
     * Forced, stoppedBySuccesfulStopRequest and unknown reasons all fall to else, so each of them
     * gives UnknownState.
     */
    fun toState(stopReason: EVChargingStatus.StopReason): EVChargingStatusLeaf = when (stopReason) {
        is EVChargingStatus.StopReason.cancelled -> CancelledState
        is EVChargingStatus.StopReason.transactionStopped -> StoppedState
        is EVChargingStatus.StopReason.plugInsertTimeout -> PlugInsertTimeoutState
        else -> UnknownState
    }
}
