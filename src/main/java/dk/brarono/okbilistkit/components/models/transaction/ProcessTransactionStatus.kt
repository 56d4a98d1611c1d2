/*
 * Converts transaction states from two sources into the ProcessTransactionStatus cases. Parking
 * sessions arrive as a raw integer status, while activity-ledger items carry an
 * ActivityLedgerItemStatus whose six cases line up one-to-one with the six cases here.
 */
package dk.brarono.okbilistkit.components.models.transaction

import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.ActivityLedgerItemStatus

sealed class ProcessTransactionStatus {
    object initial : ProcessTransactionStatus()
    object started : ProcessTransactionStatus()
    object extended : ProcessTransactionStatus()
    object completedSuccessfully : ProcessTransactionStatus()
    object failed : ProcessTransactionStatus()
    object cancelled : ProcessTransactionStatus()

    companion object {
        /**
         * An active parking session maps to started, and every other value maps to
         * completedSuccessfully, whether it is expired or an unknown number.
         */
        fun getParkingTransactionStatus(status: Int): ProcessTransactionStatus {
            return when(status){
                ParkingSessionStatus.active.rawValue -> started
                ParkingSessionStatus.expired.rawValue-> completedSuccessfully
                else -> completedSuccessfully
            }
        }

        fun getProcessTransactionStatus(status: ActivityLedgerItemStatus): ProcessTransactionStatus{
            // The when has no else branch, so a new ActivityLedgerItemStatus case would fail
            // compilation here until it is mapped.
            return when(status) {
                is ActivityLedgerItemStatus.initial -> initial
                is ActivityLedgerItemStatus.started -> started
                is ActivityLedgerItemStatus.extended -> extended
                is ActivityLedgerItemStatus.completedSuccessfully -> completedSuccessfully
                is ActivityLedgerItemStatus.failed -> failed
                is ActivityLedgerItemStatus.cancelled -> cancelled
            }
        }
    }
}
