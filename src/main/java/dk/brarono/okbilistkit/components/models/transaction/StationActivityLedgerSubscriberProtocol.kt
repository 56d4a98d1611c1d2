/*
 * Exposes a stream of station IDs with unfinished station transactions.
 */
package dk.brarono.okbilistkit.components.models.transaction

import app.common.StateHolder

interface StationActivityLedgerSubscriberProtocol {
    val stream: StateHolder<Set<Int>>
}
