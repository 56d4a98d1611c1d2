/*
 * Records ledger events in order, keeps the latest state any event carries, and pushes the whole
 * event list to observers. add and events both run their work inside async. events registers its
 * promise under a key and then returns the current list, so each later add reaches that promise
 * again through notify.
 */
package torsaria.flowcomponents

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class TransactionLedgerComponent(
    private var state: TransactionLedgerComponentState
) : Component() {
    val events: ArrayList<Event> = arrayListOf()
    /**
     * Weak keys let an observer's promise drop out once its key is no longer referenced anywhere
     * else.
     */
    val evetsObservers = WeakHashMap<ObserverKey, Promise<List<Event>, Exception, List<Event>>>()

    data class Event(private val obj: Any, val event: String, val state: TransactionLedgerComponentState?) {
        val weakObject = WeakReference(obj)
    }

    // Add
    fun add(event: Event) {
        async {
            events.add(event)
            // Events without a state leave the current state unchanged.
            if (event.state != null) {
                state = event.state
            }
            notifyItemsObservers()
        }
    }

    private fun notifyItemsObservers() {
        evetsObservers.keys.map { key ->
            evetsObservers[key]
        }.forEach { deferred ->
            deferred?.notify(events)
        }
    }

    // Events
    fun events(observerKey: ObserverKey?): Promise<List<Event>, Exception, List<Event>> {
        val promise = Promise<List<Event>, Exception, List<Event>>()

        async {
            if (observerKey != null) {
                evetsObservers[observerKey] = promise
            }

            promise.returnValue(events)
        }

        return promise
    }
}
