/*
 * Turns activity-ledger updates into a stream of EV charging sessions not seen before.
 * observeNewEVSession subscribes to the ledger under this object's key. On each notification it
 * keeps only EV charging items in the started status, converts them to sessions and passes them to
 * evaluteNewSessions. That method checks transaction IDs against sessionHistory and notifies the
 * returned promise with at most one unseen session per notification, then records it.
 * stopObserving ends the subscription with the same key.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.transaction

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import evcharging.sessions.EVSessionObserver
import app.logging2.Logger2 as Logger
import app.common.ObserverKey
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerError
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus

class EVChargingActivityLedgerSubscriber(private val activityLedgerComponent: ActivityLedgerComponentInterface) : Component(), EVSessionObserver {

    private val observerKey = ObserverKey()

    /**
     * Replaced with a copied list instead of being mutated in place; it grows by one per reported
     * session and is never cleared here.
     */
    private var sessionHistory = listOf<EVChargingSession>()

    override fun observeNewEVSession(): Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, Result<EVChargingSession, Throwable>> {
        val response = Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, Result<EVChargingSession, Throwable>>()

        async {
            // The same observerKey must later be passed to stopObserving to end this subscription.
            activityLedgerComponent.items(observerKey).onNotification(dispatcher) { items ->
                val evItems = items.filterIsInstance<EVChargingTransactionActivityLedgerItem>()
                val startedEVItems = evItems.filter { it.activityLedgerItemStatus is ActivityLedgerItemStatus.started }

                Logger.log("[EVIssue] [ActivityLedger] items: ${items.size}, evItems: ${evItems.size}, startedEVItems: ${startedEVItems.size}")
                // Items whose transaction is not an EVChargingTransaction are dropped here,
                // because getEvChargingSession returns null for them.
                val evChargingSessions = startedEVItems.mapNotNull { it.getEvChargingSession() }
                evaluteNewSessions(evChargingSessions, response)
            }
        }

        return response
    }

    /**
     * With history [A] and items [A, B, C], only B is notified and history becomes [A, B]; C waits
     * for a later ledger notification. An empty or fully known list does nothing.
     */
    fun evaluteNewSessions(items: List<EVChargingSession>, response: Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, Result<EVChargingSession, Throwable>>) {
        // Filter out already know items
        val filteredWithHistory = items.filter { item -> !sessionHistory.any { evSession -> item.transactionId == evSession.transactionId } }

        Logger.log("[EVIssue] [ActivityLedger] filteredWithHistory: ${filteredWithHistory.size}")

        // Take the first session that is not yet registered in sessionHistory.
        filteredWithHistory.firstOrNull()?.let { startedEvItem ->
            val newHistory = sessionHistory.toMutableList()
            newHistory.add(startedEvItem)
            sessionHistory = newHistory

            response.notify(Result.success(startedEvItem))
        }
    }

    fun stopObserving() {
        activityLedgerComponent.stopObserving(observerKey)
    }

}
