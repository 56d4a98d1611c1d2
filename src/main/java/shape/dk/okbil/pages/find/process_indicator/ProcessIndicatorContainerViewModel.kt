/*
 * Keeps two observable lists of cards, items and parkingItems, that data binding draws with their
 * own layouts. On construction the instance adds itself to a registry and subscribes with one
 * observer key to the process indicator stream and to the parking transactions, both delivered on
 * the main thread. The companion functions reconcile each list with what was delivered. A card
 * whose id has gone is removed, one is created for each new id, and cards already shown are kept
 * untouched. A parking card is destroyed only when it is actually taken out of the list, whether
 * removal comes from a transaction update, an external session change or the card's own timer.
 */
package shape.dk.okbil.pages.find.process_indicator

import androidx.databinding.ObservableArrayList
import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise
import app.parking4.AppComponentRegistry
import app.wash.api.ServiceLocator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionProcessIndicator
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionsComponentProtocol
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.ok.android.obrono.R
import app.evcharging.model.EVIdentifier as EVChargingLocationId
import me.tatarka.bindingcollectionadapter2.OnItemBind
import torsaria.definitions.ongoingOrRecentlyExpired
import java.lang.ref.WeakReference

/**
 * The row of ongoing transactions above the Find map and on the front page: one card per process
 * indicator (fuel, wash, EV and home charging) and one per ongoing or recently expired parking.
 */
class ProcessIndicatorContainerViewModel(
    private val stationInformationTransitioner: WeakReference<StationInformationTransitioner>,
    private val onParkingIndicatorShowRoutePresses: OnParkingIndicatorShowRoutePressesInterface,
    private val onEVRemoteClick: (evChargingLocationId: EVChargingLocationId, source: EVSource) -> Unit,
    private val mapFilterSubscriberComponent: MapFilterSubscriberComponent,
) {
    /**
     * Cast from the registry's lazy value; a value of another type throws ClassCastException when
     * the view model is created.
     */
    val processIndicatorComponent: ProcessIndicatorComponentInterface =
        AppComponentRegistry.lazyProcessIndicator.value as ProcessIndicatorComponentInterface

    /**
     * Its card objects need the lifecycle component below, which is handed to every parking card
     * created.
     */
    private val parkingTransactionsComponent =
        ServiceLocator.getComponent().parkingTransactionsComponentProvider.get() as ParkingTransactionsComponentProtocol

    private val lifeCycleEventsObserverComponent =
        ServiceLocator.getComponent().lifeCycleEventsObserverComponentProvider.get() as LifeCycleEventsObserverComponentInterface

    /**
     * The same key is passed to both subscriptions in init.
     */
    private val observerKey = ObserverKey()

    /**
     * Filled and pruned only by addIndicators.
     */
    val items = ObservableArrayList<ProcessIndicatorViewModelInterface>()

    // 5 is the data binding variable id of both card layouts
    val itemView = OnItemBind<ProcessIndicatorViewModelInterface> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.view_process_indicator)
    }

    /**
     * Matched by viewId against transaction ids in showParkingIndicators and against session
     * tokens in handleExternalSessionChange.
     */
    val parkingItems = ObservableArrayList<ParkingProcessIndicatorViewModel>()

    val parkingItemView = OnItemBind<ParkingProcessIndicatorViewModel> { itemBinding, _, _ ->
        itemBinding.set(5, R.layout.view_parking_process_indicator)
    }

    init {
        // Registers this instance before its subscriptions start.
        ProcessIndicatorViewMoldelRegistry.add(this)

        // The stream delivers a Set; it is turned into a list before reconciling, and the
        // main-thread delivery keeps the bound list changed on the UI thread.
        lookupPromise(processIndicatorComponent.stream, observerKey).onMainNotification { indicators ->
            addIndicators(this, (indicators as Set<*>).toList())
        }

        parkingTransactionsComponent.observeParkingTransactions(observerKey).onMainNotification { transactions ->
            showParkingIndicators(this, transactions as List<*>)
        }
    }

    /**
     * A parking session changed outside the app (from its notification): the parking sessions are
     * read again and the cards follow them.
     */
    fun onExternalSesssionChangeNotification() {
        // Looked up anew on every notification rather than held as a field.
        val parkingSessionsComponent =
            ServiceLocator.getComponent().parkingSessionsComponentProvider.get() as ParkingSessionsComponentProtocol
        parkingSessionsComponent.parkingSessions()
            .onMainValue { sessions -> handleExternalSessionChange(this, sessions as List<*>) }
    }

    companion object {
        /**
         * Cards of sessions that are no longer ongoing or recently expired go.
         */
        @JvmStatic
        fun handleExternalSessionChange(viewModel: ProcessIndicatorContainerViewModel, sessions: List<*>) {
            // The tokens of the sessions that still deserve a card. Example: sessions with tokens
            // A (ongoing) and B (long expired) and cards A, B, C give shownTokens {A}, so B and C
            // go.
            @Suppress("UNCHECKED_CAST")
            val shownTokens = (sessions as List<LocalParkingSession>).ongoingOrRecentlyExpired()
                .map { it.parkingSession.token }
                .toSet()
            // filter first builds a separate list, so removing cards does not change the list
            // being iterated.
            viewModel.parkingItems.filter { it.viewId !in shownTokens }
                .forEach { removeParkingItem(viewModel, it) }
        }

        @JvmStatic
        fun onParkingRouteClick(viewModel: ProcessIndicatorContainerViewModel, vehicleLocation: VehicleLocationPoint) {
            viewModel.onParkingIndicatorShowRoutePresses.onClick(vehicleLocation)
        }

        /**
         * The card reports from its timer's thread, so its removal is posted to the main thread.
         */
        @JvmStatic
        fun scheduleParkingItemRemoval(viewModel: ProcessIndicatorContainerViewModel, item: ParkingProcessIndicatorViewModel) {
            // Posting also means removal happens after the current main-thread work, not inside
            // the card's callback.
            ComponentKit.getMainExecutor().execute { removeParkingItem(viewModel, item) }
        }

        @JvmStatic
        fun removeParkingItem(viewModel: ProcessIndicatorContainerViewModel, item: ParkingProcessIndicatorViewModel) {
            // remove returns false for a card already gone, for example one removed by both the
            // timer and a transaction update, so onDestroy runs only once.
            if (viewModel.parkingItems.remove(item)) {
                item.onDestroy()
            }
        }

        /**
         * Keeps the card of each parking still listed, adds one for each new parking and drops the
         * cards of parkings no longer listed.
         */
        @JvmStatic
        fun showParkingIndicators(viewModel: ProcessIndicatorContainerViewModel, transactions: List<*>) {
            @Suppress("UNCHECKED_CAST")
            val indicators = transactions as List<ParkingTransactionProcessIndicator>
            // Ids of the transactions just received; an empty list removes every parking card.
            val ids = indicators.map { it.id }.toSet()
            // Removal goes through removeParkingItem so each dropped card is destroyed.
            viewModel.parkingItems.filter { it.viewId !in ids }
                .forEach { removeParkingItem(viewModel, it) }
            // Taken after the removals, so it holds only ids that are still listed.
            val shownIds = viewModel.parkingItems.map { it.viewId }.toSet()
            // Example: cards {A, B} and transactions [B, C] remove A, add C and keep B as it was,
            // without handing it B's new data.
            indicators.filter { it.id !in shownIds }.forEach { indicator ->
                viewModel.parkingItems.add(
                    ParkingProcessIndicatorViewModel(
                        indicator,
                        indicator.vehicleLocation,
                        { location -> onParkingRouteClick(viewModel, location) },
                        indicator.showUntil,
                        viewModel.lifeCycleEventsObserverComponent,
                        { item -> scheduleParkingItemRemoval(viewModel, item) },
                    )
                )
            }
        }

        /**
         * Keeps the card of each indicator still present, adds one for each new indicator and drops
         * the cards of indicators gone.
         */
        @JvmStatic
        fun addIndicators(viewModel: ProcessIndicatorContainerViewModel, indicators: List<*>) {
            @Suppress("UNCHECKED_CAST")
            val current = indicators as List<ProcessIndicatorComponentInterface.ProcessIndicator>
            // Membership uses ProcessIndicator equality; an empty list clears every card.
            viewModel.items.removeAll { it.processIndicator !in current }
            val shown = viewModel.items.map { it.processIndicator }.toSet()
            // Only indicators without a card get a new view model, and it shares the container's
            // transitioner, filter component and EV click handler.
            current.filter { it !in shown }.forEach { indicator ->
                viewModel.items.add(
                    ProcessIndicatorViewModel(
                        indicator,
                        viewModel.stationInformationTransitioner,
                        viewModel.mapFilterSubscriberComponent,
                        viewModel.onEVRemoteClick,
                    )
                )
            }
        }
    }
}
