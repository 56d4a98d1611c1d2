/*
 * Ledger entries, each wrapping a local parking session, that mark it as started, extended or
 * completed.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.parkingkit.entities.LocalParkingSession

sealed class ParkingActivityLedgerItem {
    data class started(val session: LocalParkingSession) : ParkingActivityLedgerItem()
    data class extended(val session: LocalParkingSession) : ParkingActivityLedgerItem()
    data class completed(val session: LocalParkingSession) : ParkingActivityLedgerItem()
}
