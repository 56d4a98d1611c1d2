/*
 * Sealed set of activity ledger failures, each a HandleableException subclass.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class ActivityLedgerError : HandleableException() {
    /**
     * The only case carrying data, an ActivityLedgerItemStatus; the other cases carry nothing.
     */
    data class itemWithIDExists(val status: ActivityLedgerItemStatus) : ActivityLedgerError()
    class noItemWithId : ActivityLedgerError()
    class condition : ActivityLedgerError()
    class policyDeclined : ActivityLedgerError()
    class unknown : ActivityLedgerError()
}
