package app.evcharging.model

/*
 * The states a charging session ends in, one shared instance each. StopReasonMapper picks one from
 * the backend's stop reason; a reason it doesn't know ends in UnknownState.
 */

/** Ended for a reason the app does not know or show. */
object UnknownState : EVChargingStatusLeaf()

/** Ended because the session was cancelled. */
object CancelledState : EVChargingStatusLeaf()

/** Ended because the transaction was stopped. */
object StoppedState : EVChargingStatusLeaf()

/** Ended because no cable was plugged in before the time ran out. */
object PlugInsertTimeoutState : EVChargingStatusLeaf()

/** Ended; the receipt is being fetched. */
object WaitForReceiptState : EVChargingStatusLeaf()

/** Ended, but the receipt could not be fetched. */
object ReceiptUnavailableState : EVChargingStatusLeaf()
