package torsaria.flowcomponents

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

/**
 * The ledger of the activities (pump, wash, parking, EV charging) that the app has under way or
 * has finished, one item per ID. A [condition] is checked before an item is written; a non-null
 * error from it rejects the write.
 */
interface ActivityLedgerComponentInterface {
    /** Adds [item]; fails with [ActivityLedgerError.itemWithIDExists] when its ID is taken. */
    fun add(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)? = null
    ): Promise<Unit, ActivityLedgerError, Any?>

    /** Replaces the item with [item]'s ID; fails with [ActivityLedgerError.noItemWithId] if none. */
    fun update(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)? = null
    ): Promise<Unit, ActivityLedgerError, Any?>

    /** Replaces the item with [item]'s ID, or adds [item] when there is none. */
    fun addOrUpdate(
        item: ActivityLedgerItemInterface,
        condition: ((ActivityLedgerItemInterface) -> ActivityLedgerError?)? = null
    ): Promise<Unit, ActivityLedgerError, Any?>

    /** Puts [item] in the place of the item with ID [id] (the item's ID may differ). */
    fun replaceActivityItemWith(
        id: String,
        item: ActivityLedgerItemInterface
    ): Promise<Unit, ActivityLedgerError, Any?>

    /** Notifies the whole item list now and after every change, until [stopObserving] with [key]. */
    fun items(
        key: ObserverKey
    ): Promise<List<ActivityLedgerItemInterface>, ActivityLedgerError, List<ActivityLedgerItemInterface>>

    fun stopObserving(key: ObserverKey)
}
