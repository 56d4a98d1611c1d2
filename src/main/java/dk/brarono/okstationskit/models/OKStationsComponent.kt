/*
 * Serves OK station data by wrapping a mega stations component, which is rebuilt whenever the
 * allowed station types change. Stations and errors from that component are pushed to every
 * promise registered through okStations, with errors sent as null. Each notification on the EV
 * provider's stream makes the current component resolve its stations again. One-shot queries
 * forward the mega component's promise outcome into a new promise that is returned at once. Setup
 * and all public work run inside async blocks, and the current mega component and the observers
 * map are read and changed there.
 */
package dk.brarono.okstationskit.models

import app.common.ObserverKey
import app.common.StateHolder
import app.logging2.Logger2
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.errors.OKStationsError
import dk.brarono.okstationskit.models.helpers.AllowedStationTypesStore
import dk.brarono.okstationskit.models.helpers.MegaStationsComponentCreatorProtocol
import dk.brarono.okstationskit.models.stations.filter.StationsFilterComponent
import dk.brarono.okstationskit.models.stations.mega_stations.MegaStationsComponent
import kotlinx.serialization.builtins.ListSerializer
import collections.CollectionUtils

class OKStationsComponent(
    private val megaStationsComponentCreator: MegaStationsComponentCreatorProtocol,
    private val evAtStationProvider: EVLocationAtStationProviderProtocol
) : Component(), OKStationsComponentProtocol {

    /**
     * This is the starting component, built from the store's current types. handleUpdated replaces
     * it, and every method reads the field when its async block runs.
     */
    private var megaStationsComponent =
        megaStationsComponentCreator.create(AllowedStationTypesStore.allowedTypes)
    /**
     * This is rebuilt in handleUpdated after each swap, so it always wraps the current mega
     * component.
     */
    private var stationsFilterComponent = StationsFilterComponent(megaStationsComponent)

    /**
     * Entries are keyed by ObserverKey. Calling okStations again with the same key replaces the
     * earlier promise, which then gets no further notifications.
     */
    private val observers: HashMap<ObserverKey, Promise<List<StationProtocol>?, Throwable, List<StationProtocol>?>> = hashMapOf()
    private val deltaObservers: HashMap<ObserverKey, Promise<List<StationDeltaComponentProtocol>, Throwable, Any?>> =
        hashMapOf()

    /**
     * One key serves both subscriptions made in setupStationsDataObserving and the
     * stopObservingStations call made before a swap.
     */
    private val observerKey = ObserverKey()

    /**
     * This is the persisted allowed-types list that update compares against. When nothing is
     * stored, it reads as a single-element list holding StationType.ok.
     */
    internal val allowedTypesCache = OKCacheWithDefault(
        key = "dk.brarono.okstationskit.allowed-station-types",
        memoryCache = false,
        serializer = ListSerializer(StationType.StationTypeSerializer),
        defaultValue = CollectionUtils.singleton(StationType.ok)
    )

    /**
     * Subscription setup is deferred into async instead of running during construction.
     */
    init {
        async {
            setupStationsDataObserving()
        }
    }

    // Internal flow

    private fun handleError(error: OKStationsError) {
        // Observers get null rather than a Throwable, so for them an error looks the same as a
        // missing result.
        Logger2.autoStartLogger.debug("[StationsKit] $error")

        observers.values.forEach { promise ->
            promise.notify(null)
        }
    }

    /**
     * The order matters. The old subscription is stopped and invalidation is awaited before the
     * new component exists, and the new one is subscribed before refreshStations, so its first
     * results reach observers.
     */
    internal suspend fun handleUpdated(allowedStationTypes: List<StationType>) {
        Logger2.autoStartLogger.verbose("[StationsKit] $allowedStationTypes")

        // This runs before create, so AllowedStationTypesStore.allowedTypes already holds the new
        // list.
        AllowedStationTypesStore.update(allowedStationTypes)

        // Stop listening for stations using old component
        megaStationsComponent.stopObservingStations(observerKey)

        // Invalidate old component
        megaStationsComponent.invalidate().waitForResult()

        // Create new mega station component
        megaStationsComponent =
            megaStationsComponentCreator.create(allowedStationTypes)

        // Setup up observation of new mega stations component
        setupStationsDataObserving()

        // Setup the filtering component
        stationsFilterComponent = StationsFilterComponent(megaStationsComponent)

        // Resolve all data with new config set
        megaStationsComponent.refreshStations()
    }

    /**
     * The same list goes to every registered observer through notify.
     */
    private fun handleUpdatedStations(stations: List<StationProtocol>) {
        Logger2.autoStartLogger.verbose("[StationsKit] ${stations.size}")

        observers.values.forEach { promise ->
            promise.notify(stations)
        }
    }

    private fun resolveStations() {
        megaStationsComponent.resolveStations()
    }

    /**
     * This subscribes whatever megaStationsComponent holds now, so it must run again after each
     * swap. Callbacks run on this component's dispatcher.
     */
    private fun setupStationsDataObserving() {
        // Listening for updated stations from mega station component
        megaStationsComponent.observeStations(observerKey)
            .onNotification(this@OKStationsComponent.dispatcher) { result ->
                Logger2.autoStartLogger.verbose("[StationsKit]")
                // Success values are taken as station lists and errors as OKStationsError. Other
                // Result cases fall through with no action.
                @Suppress("UNCHECKED_CAST")
                when (result) {
                    is Result.Success<*> -> this@OKStationsComponent.handleUpdatedStations(result.value as List<StationProtocol>)
                    is Result.Error<*> -> handleError(result.error as OKStationsError)
                }
            }

        // Listening for new EV stations at OK stations
        StateHolder.lookupPromise(evAtStationProvider.stream, observerKey)
            .onNotification(dispatcher) { _ ->
                Logger2.autoStartLogger.verbose("[EVxStation] new ev stations at ok station")
                // The stream carries Unit, so a notification is only a trigger to resolve stations
                // again.
                resolveStations()
            }
    }

    // Public Functions

    override fun getOKStations(): Promise<List<StationProtocol>?, Throwable, Any?> {
        // This is returned at once and completed later by the async block, with success, error or
        // cancellation mirroring the mega promise.
        val returnPromise = Promise<List<StationProtocol>?, Throwable, Any?>()

        async {
            // The field is read when the block runs, so the query goes to whichever component is
            // current at that moment.
            val promise = megaStationsComponent.stations()
            when (val promiseResult = promise.waitForResult()) {
                is Result.Success -> {
                    returnPromise.returnValue(promiseResult.value)
                }
                is Result.Error -> {
                    returnPromise.returnError(promiseResult.error)
                }
                is Result.Cancelled -> {
                    returnPromise.cancel()
                }
            }
        }

        return returnPromise
    }

    /**
     * Fire-and-forget: callers get no signal when invalidation finishes.
     */
    override fun invalidateCache() {
        async {
            megaStationsComponent.invalidate().waitForResult()
        }
    }

    override fun okStationWith(id: Int): Promise<StationProtocol?, Throwable, Any?> {
        val returnPromise = Promise<StationProtocol?, Throwable, Any?>()

        async {
            val promise = megaStationsComponent.station(id)
            when (val promiseResult = promise.waitForResult()) {
                is Result.Success -> {
                    // A success may still carry a null station.
                    returnPromise.returnValue(promiseResult.value)
                }
                is Result.Error -> {
                    returnPromise.returnError(promiseResult.error)
                }
                Result.Cancelled -> {
                    returnPromise.cancel()
                }
            }
        }

        return returnPromise
    }

    /**
     * The promise is stored before the first fetch, so later station updates and errors notify it
     * too; the first fetch is also its result. Errors arrive as null, and a cancelled fetch sends
     * nothing.
     */
    override fun okStations(key: ObserverKey): Promise<List<StationProtocol>?, Throwable, List<StationProtocol>?> {
        val returnPromise = Promise<List<StationProtocol>?, Throwable, List<StationProtocol>?>()

        async {
            // The promise is registered before the fetch starts, so updates that arrive while the
            // fetch is pending also reach it.
            observers[key] = returnPromise

            val promise = megaStationsComponent.stations()
            when (val promiseResult = promise.waitForResult()) {
                is Result.Success -> {
                    // The first list is both notified and returned. For example, two stations
                    // fetched means listeners and awaiters each see those two.
                    returnPromise.notify(promiseResult.valueOrNull)
                    returnPromise.returnValue(promiseResult.valueOrNull)
                }
                is Result.Error -> {
                    // Unlike getOKStations, an error becomes a null value here, not returnError.
                    returnPromise.notify(null)
                    returnPromise.returnValue(null)
                }
                else -> {
                    // Do nothing
                }
            }

        }
        return returnPromise
    }

    /**
     * In the code shown, this behaves the same as updateOKStations.
     */
    override fun retryStationsAfterError() {
        async {
            megaStationsComponent.refreshStations()
        }
    }

    override fun update(allowedStationTypes: List<StationType>) {
        async {
            Logger2.autoStartLogger.verbose("[StationsKit] $allowedStationTypes")

            // This is list equality, so order counts. With nothing stored, update(listOf(ok)) only
            // logs "No changes detected", while update(listOf(ok, x)) or a reordered list rebuilds
            // the component.
            if (allowedStationTypes != allowedTypesCache.readCache()) {
                handleUpdated(allowedStationTypes)
            } else {
                Logger2.autoStartLogger.verbose("[StationsKit] No changes detected")
            }
        }
    }

    override fun updateOKStations() {
        async {
            megaStationsComponent.refreshStations()
        }
    }
}
