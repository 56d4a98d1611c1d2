/*
 * Writes go through promiseAsync. Each one builds a new list and hands it to store, which swaps
 * the list in and notifies every registered observer promise. Observers are kept by key in a
 * WeakHashMap, so an entry drops out once nothing else holds its key.
 */
package torsaria.flowcomponents

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap

/**
 * Keeps the activity items in memory, in the order they were added. Every write runs under the
 * component's lock and then hands the whole list to each observer.
 */
class ActivityLedgerComponent : Component(), ActivityLedgerComponentInterface {

    /**
     * The list is replaced, never changed in place, so a list an observer has already received
     * does not change afterwards.
     */
    private var ledgerItems: List<ActivityLedgerItemInterface> = emptyList()

    private val observers:
        WeakHashMap<ObserverKey, Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, List<ActivityLedgerItemInterface>>> =
        WeakHashMap()

    private fun indexOf(id: String): Int = ledgerItems.indexOfFirst { it.activityLedgerItemID == id }

    private fun store(items: List<ActivityLedgerItemInterface>) {
        ledgerItems = items
        // The loop runs over a copy of the values, so changes to the map while the promises are
        // notified cannot disturb it.
        for (promise in observers.values.toList()) {
            promise.notify(items)
        }
    }

    override fun add(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)?
    ): Promise<Unit, ActivityLedgerError, Any?> = promiseAsync {
        val index = indexOf(item.activityLedgerItemID)
        if (index >= 0) {
            // With the ledger [a, b], adding another a finds index 0 and fails with a's current
            // status; nothing is stored or notified.
            return@promiseAsync error(ActivityLedgerError.itemWithIDExists(ledgerItems[index].activityLedgerItemStatus))
        }
        // The condition runs only after the duplicate check, so a taken ID reports
        // itemWithIDExists even when the condition would also fail.
        condition?.invoke(item)?.let { return@promiseAsync error(it) }
        store(ledgerItems + item)
        success(Unit)
    }

    override fun update(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)?
    ): Promise<Unit, ActivityLedgerError, Any?> = promiseAsync {
        val index = indexOf(item.activityLedgerItemID)
        if (index < 0) {
            return@promiseAsync error(ActivityLedgerError.noItemWithId())
        }
        condition?.invoke(item)?.let { return@promiseAsync error(it) }
        // The item keeps its position: with [a, b, c], updating b copies the list and puts the new
        // b at index 1.
        store(ledgerItems.toMutableList().also { it[index] = item })
        success(Unit)
    }

    override fun addOrUpdate(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)?
    ): Promise<Unit, ActivityLedgerError, Any?> = promiseAsync {
        // Unlike add and update, the condition runs here before the lookup, for both the add case
        // and the replace case.
        condition?.invoke(item)?.let { return@promiseAsync error(it) }
        val index = indexOf(item.activityLedgerItemID)
        if (index < 0) {
            store(ledgerItems + item)
        } else {
            store(ledgerItems.toMutableList().also { it[index] = item })
        }
        success(Unit)
    }

    override fun replaceActivityItemWith(
        id: String,
        item: ActivityLedgerItemInterface
    ): Promise<Unit, ActivityLedgerError, Any?> = promiseAsync {
        val index = indexOf(id)
        if (index < 0) {
            return@promiseAsync error(ActivityLedgerError.noItemWithId())
        }
        // The new item may carry a different ID, so afterwards id may no longer be found, and the
        // new ID may match another item's.
        store(ledgerItems.toMutableList().also { it[index] = item })
        success(Unit)
    }

    override fun items(
        key: ObserverKey
    ): Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, List<ActivityLedgerItemInterface>> {
        val promise = Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, List<ActivityLedgerItemInterface>>()
        // Registration and the first notify run in the same async block, so the observer's first
        // value is the list as it stands when the block runs.
        async {
            observers[key] = promise
            promise.notify(ledgerItems)
        }
        return promise
    }

    override fun stopObserving(key: ObserverKey) {
        async {
            // Removing a key that is not registered does nothing.
            observers.remove(key)
        }
    }
}
