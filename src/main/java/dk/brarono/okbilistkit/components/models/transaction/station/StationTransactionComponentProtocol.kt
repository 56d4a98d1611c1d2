/*
 * Exposes one asynchronous query for the active station transaction, failing with a
 * StationTransactionError.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import dk.brarono.componentkit3.Promise
import torsaria.definitions.StationTransaction

interface StationTransactionComponentProtocol {
    fun activeTransaction(): Promise<StationTransaction, StationTransactionError, *>
}
