/*
 * Sealed lifecycle states of an activity ledger item, where the active and successful states carry
 * their Transaction.
 */
package torsaria.flowcomponents

import torsaria.definitions.Transaction

sealed class ActivityLedgerItemStatus {
    object initial : ActivityLedgerItemStatus()
    data class started(val transaction: Transaction) : ActivityLedgerItemStatus()
    data class extended(val transaction: Transaction) : ActivityLedgerItemStatus()
    data class completedSuccessfully(val transaction: Transaction) : ActivityLedgerItemStatus()
    object failed : ActivityLedgerItemStatus()
    object cancelled : ActivityLedgerItemStatus()

    /**
     * True for completedSuccessfully, failed and cancelled; initial, started and extended give
     * false.
     */
    fun didComplete(): Boolean = this is completedSuccessfully || this is failed || this is cancelled
}
