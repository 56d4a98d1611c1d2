/*
 * Tracks which stations currently have an unfinished fuel, wash or truck-diesel transaction and
 * publishes their IDs through stream. Two subscriptions feed one shared set, both set up under one
 * observerKey. Activity-ledger updates rebuild the set from scratch, and each app foreground event
 * adds the station of the current active transaction. Every change is dispatched, so subscribers
 * always see the latest merged set.
 */
package dk.brarono.okbilistkit.components.models.transaction

import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.StationActivityLedgerItemInterface

class StationActivityLedgerSubscriber(
    private val activityLedgerComponent: ActivityLedgerComponentInterface,
    private val stationTransactionComponent: StationTransactionComponentProtocol,
    private val lifeCycleObserverComponent: LifeCycleEventsObserverComponentInterface
) : Component(), StationActivityLedgerSubscriberProtocol {

    // Stream callbacks are run through this component's async scope.
    override val stream: StateHolder<Set<Int>> = StateHolder<Set<Int>> { action -> async(action) }
    /**
     * Holds station IDs. A ledger update replaces it wholesale, while processStationTransaction
     * only adds to it.
     */
    private var activeTransactions = mutableSetOf<Int>()
    private val observerKey = ObserverKey()

        init {
            async {
                // Only foreground events matter here: each one asks for the current active station
                // transaction and merges it into the set.
                lifeCycleObserverComponent.observeLifeCycle(observerKey).onNotification(dispatcher) { item ->
                    when (item) {
                        is LifecycleEvents.foreground ->{
                            stationTransactionComponent.activeTransaction().onValue( { activeTransaction ->
                                processStationTransaction(activeTransaction)
                            }, dispatcher)
                        }
                        else -> { }
                    }
                }
                activityLedgerComponent.items(observerKey).onNotification(dispatcher) { items ->
                    processActivityLedgerItem(items)
                }
            }
        }

    private fun processActivityLedgerItem(items: List<ActivityLedgerItemInterface>) {
        // Rebuilding drops any ID that only a foreground event added. For example, ledger items at
        // station 4 (fuel, started), station 7 (wash, completed) and station 9 (another product
        // type) give {4}.
        this.activeTransactions = items.filterIsInstance<StationActivityLedgerItemInterface>().filter {
            when (it.activityLedgerProductType) {
                is ProductType.fuel, is ProductType.wash, is ProductType.truckDiesel -> {
                    when(it.activityLedgerItemStatus) {
                        is ActivityLedgerItemStatus.completedSuccessfully,ActivityLedgerItemStatus.failed,ActivityLedgerItemStatus.cancelled -> {
                            false
                        }
                        else -> true
                    }
                }
                else -> false
            }
        }.map {
            // A station with several open items appears once, because the IDs are collected into a
            // set.
            it.activityLedgerStationID
        }.toMutableSet()
        this.stream.dispatch(activeTransactions)
    }

    private fun processStationTransaction(activeTransaction: StationTransaction) {
        // Other product types are ignored. Continuing the example, an active fuel transaction at
        // station 12 turns {4} into {4, 12} until the next ledger update rebuilds it.
        when(activeTransaction.productType){
            is ProductType.fuel, is ProductType.truckDiesel, is ProductType.wash -> {
                this.activeTransactions.add(activeTransaction.stationID)
            }
            else -> {}
        }
        // The set is dispatched even when nothing was added.
        this.stream.dispatch(activeTransactions)
    }
}
