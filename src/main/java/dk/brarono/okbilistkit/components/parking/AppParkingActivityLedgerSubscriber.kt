/*
 * Turns the app-wide activity ledger into a stream of parking-only ledger items. On every ledger
 * notification for the observer key, observe keeps only parking transaction entries and maps
 * started, extended and successfully completed statuses to the matching ParkingActivityLedgerItem.
 * It pushes the whole list through a promise that is only ever notified, never resolved. Each call
 * makes its own subscription and promise.
 */
package dk.brarono.okbilistkit.components.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.sessions.ParkingActivityLedgerItem
import dk.brarono.parkingkit.components.sessions.ParkingActivityLedgerSubscriberInterface
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ParkingTransactionActivityLedgerItem
import torsaria.parking.ParkingTransaction

class AppParkingActivityLedgerSubscriber(val activityLedgerComponent: ActivityLedgerComponentInterface) : Component(),
    ParkingActivityLedgerSubscriberInterface {

    /**
     * The returned promise carries progress values only, so a caller reads results through its
     * notification callback. Every ledger change sends a complete replacement list rather than
     * only what changed.
     */
    override fun observe(observerKey: ObserverKey): Promise<Unit, Throwable, List<ParkingActivityLedgerItem>> {
        val promise: Promise<Unit, Throwable, List<ParkingActivityLedgerItem>> = Promise()

        // The handler runs on the dispatcher inherited from Component, so results reach the
        // promise on that dispatcher.
        activityLedgerComponent.items(observerKey).onNotification(dispatcher) { allTransactions ->

            val results = mutableListOf<ParkingActivityLedgerItem>()

            val parkingTransactions = allTransactions.filterIsInstance<ParkingTransactionActivityLedgerItem>()

            if (parkingTransactions.isEmpty()) {
                promise.notify(emptyList())
            }

            for (parkingTransaction in parkingTransactions) {
                // Each branch casts the status to its own subtype to reach the transaction, then
                // casts that to ParkingTransaction, so a transaction of another type makes the
                // cast throw inside the handler. Other statuses are dropped: a ledger holding two
                // started entries and one failed entry yields a two-item list.
                when (parkingTransaction.activityLedgerItemStatus) {
                    is ActivityLedgerItemStatus.started -> {
                        results.add(
                            ParkingActivityLedgerItem.started(
                                ((parkingTransaction.activityLedgerItemStatus as ActivityLedgerItemStatus.started)
                                    .transaction as ParkingTransaction).parkingSession
                            )
                        )
                    }
                    is ActivityLedgerItemStatus.extended -> {
                        results.add(
                            ParkingActivityLedgerItem.extended(
                                ((parkingTransaction.activityLedgerItemStatus as ActivityLedgerItemStatus.extended)
                                    .transaction as ParkingTransaction).parkingSession
                            )
                        )
                    }
                    is ActivityLedgerItemStatus.completedSuccessfully -> {
                        results.add(
                            ParkingActivityLedgerItem.completed(
                                ((parkingTransaction.activityLedgerItemStatus as ActivityLedgerItemStatus.completedSuccessfully)
                                    .transaction as ParkingTransaction).parkingSession
                            )
                        )
                    }
                    else -> {
                        // Ignore the rest
                    }
                }
            }

            promise.notify(results.toList())
        }

        return promise
    }
}
