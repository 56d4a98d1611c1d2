/*
 * Keeps a list of stations merged by mergedToMegaStations from the raw stations of a
 * StationsComponentProtocol, and serves it through promises. At start-up it subscribes to the
 * recalculation trigger and then fills the cache from the underlying component's cached stations.
 * Refresh, resolve and the trigger each rebuild the cache and push the new list to every promise
 * registered through observeStations. One-shot readers (stations, station) answer from the cache,
 * and stations falls back to the last API error or a fresh merge when the cache is empty. Cache,
 * observer map and error are read and written inside this.async blocks.
 */
package dk.brarono.okstationskit.models.stations.mega_stations

import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.errors.OKStationsError
import dk.brarono.okstationskit.errors.OKStationsLookupError
import dk.brarono.okstationskit.extensions.mergedToMegaStations
import dk.brarono.okstationskit.models.api.OKStationsRequestError
import dk.brarono.okstationskit.models.stations.StationsComponentProtocol

class MegaStationsComponent(
    private val stationsComponent: StationsComponentProtocol,
    private val recalculationTrigger: MegaStationsRecalculationTrigger,
) : Component() {

    // region Global State

    sealed class StationsState {
        data class hasContent(val stations: List<Station>)
        object apiError : StationsState()
        object cacheEmpty : StationsState()
    }

    // endregion

    // region Private Properties

    internal var currentAPIError: OKStationsRequestError? = null
    /**
     * Empty means not loaded or invalidated; each reader treats an empty list as a missing cache,
     * so a merge that yields no stations counts as no cache.
     */
    private var cache: List<StationProtocol> = listOf()
    /**
     * One long-lived promise per key; registering an existing key replaces its earlier promise.
     */
    private val observers: HashMap<ObserverKey, Promise<List<StationProtocol>, OKStationsError, Any?>> = HashMap()

    // endregion

    // region Initialization

    init {

        // The trigger subscription is made before the first load, so a trigger that fires while
        // cachedStations is pending is already handled.
        this.async {
            this.recalculationTrigger.observeRecalculationTriggerFire().onNotification(this.dispatcher) {
                handleRecalculationTriggerFire()
            }

            val cachedStationsPromise = this.stationsComponent.cachedStations()
            val cachedStationsResult = cachedStationsPromise.waitForResult()

            val cachedStations = cachedStationsResult.valueOrNull
            if (cachedStations != null) {
                this.initializeMegaStationsCache(
                    rawStationsCache = cachedStations,
                )
            } else {
                // Observers are not notified here; they wait for a later refresh, resolve or
                // trigger.
                Logger2.error("station cache is empty")
            }
        }
    }

    // endregion

    // region Private Methods

    private suspend fun handleRecalculationTriggerFire() {
        // The trigger only rebuilds an empty cache; a loaded cache is left as it is.
        val noMegaStationsCache = this.cache.isEmpty()
        if (noMegaStationsCache) {
            val stations = this.recalculateMegaStationsFromCache()
            this.notifyObservers(Result.success(stations))
        }
    }

    private fun initializeMegaStationsCache(rawStationsCache: List<Station>) {
        val mergedStations = rawStationsCache.mergedToMegaStations()
        this.cache = mergedStations

        Logger2.info("[SUCCESS]")
        this.notifyObservers(Result.success(mergedStations))
    }

    private fun notifyObservers(result: Result<List<StationProtocol>, OKStationsError>) {
        for (promise in this.observers.values) {
            promise.notify(result)
        }
    }

    /**
     * A failed lookup becomes an empty list, so this never fails; it then stores and returns an
     * empty merge.
     */
    private suspend fun recalculateMegaStationsFromCache(): List<StationProtocol> {
        val stationsPromise = this.stationsComponent.cachedStations()
        val stationsResult = stationsPromise.waitForResult()
        val stations = stationsResult.valueOrNull ?: listOf()
        val mergedStations = stations.mergedToMegaStations()

        this.cache = mergedStations

        return mergedStations
    }

    // endregion

    // region Public Methods

    fun invalidate(): Promise<Unit, OKStationsError, Any?> {
        Logger2.info("Invalidating")
        val promise = Promise<Unit, OKStationsError, Any?>()
        this.async {
            // The cache is cleared before the underlying invalidation, so readers see no stale
            // data while it runs.
            this@MegaStationsComponent.cache = listOf()
            val invalidatePromise = this@MegaStationsComponent.stationsComponent.invalidate()
            // The outcome of the invalidation is ignored; the promise always completes with Unit.
            invalidatePromise.waitForResult()
            promise.returnValue(Unit)
        }

        return promise
    }


    fun observeStations(observerKey: ObserverKey): Promise<List<StationProtocol>, OKStationsError, Any?> {
        val promise = Promise<List<StationProtocol>, OKStationsError, Any?>()

        this.async {
            this@MegaStationsComponent.observers[observerKey] = promise
            try {
                // The thrown exception only skips notification when nothing is cached, leaving the
                // observer registered for later pushes.
                if (this@MegaStationsComponent.cache.isEmpty()) throw Exception()
                // This re-sends the cache to every registered observer, not only the new one.
                this@MegaStationsComponent.notifyObservers(Result.success(this@MegaStationsComponent.cache))
            } catch (e: Exception) {
                Logger2.error("[ERROR] station cache is empty")
            }
        }
        return promise
    }

    fun refreshStations() {
        this.async {

            try {
                // With a cache, refresh runs in the background and the old cache stays until
                // onValue replaces it.
                if (this@MegaStationsComponent.cache.isEmpty()) throw Exception()
                this@MegaStationsComponent.stationsComponent.refreshStations().onValue({
                    this@MegaStationsComponent.currentAPIError = null
                    this@MegaStationsComponent.initializeMegaStationsCache(it)
                }, this.dispatcher).onError({
                    // notModified means the server data is unchanged, so the current cache remains
                    // valid and is logged as success.
                    if (it == OKStationsRequestError.notModified) {
                        Logger2.info("[SUCCESS] stations not modified")
                    } else {
                        Logger2.error("[ERROR] $it")
                    }
                }, this.dispatcher)
                // Leaves the block so the empty-cache path below does not also run.
                return@async
            } catch (e: Exception) {
                Logger2.error("cache empty")
                // With no cache, the underlying store is invalidated and the refresh is awaited,
                // so its error can be recorded in currentAPIError.
                this@MegaStationsComponent.stationsComponent.invalidate().waitForResult()
            }

            val refreshedStations = this@MegaStationsComponent.stationsComponent.refreshStations().waitForResult()
            if (refreshedStations is Result.Success) {
                Logger2.info("[SUCCESS]")
                this@MegaStationsComponent.currentAPIError = null
                this@MegaStationsComponent.initializeMegaStationsCache(refreshedStations.value)
            } else if (refreshedStations is Result.Error) {
                Logger2.error("[ERROR] ${refreshedStations.error}")
                this@MegaStationsComponent.currentAPIError = refreshedStations.error as OKStationsRequestError
            }
        }
    }

    fun resolveStations() {
        this.async {
            val mergedStations = this@MegaStationsComponent.stationsComponent.resolvedStations()
            // Only logs the first station's facilities; with an empty list this logs null and an
            // empty cache is stored.
            val evxStation = mergedStations.firstOrNull()
            Logger2.info("[EVxStation] ${evxStation?.facilities}")
            this@MegaStationsComponent.initializeMegaStationsCache(mergedStations)
        }
    }

    fun station(id: Int): Promise<StationProtocol, OKStationsLookupError, Any?> {
        val promise = Promise<StationProtocol, OKStationsLookupError, Any?>()
        this.async {
            try {
                if (this@MegaStationsComponent.cache.isEmpty()) throw Exception()
                // A station matches on its own id or its partner id, so a partner station id also
                // finds it. If none match, first throws and the catch below reports
                // stationNotFound, the same as for an empty cache.
                val station = this@MegaStationsComponent.cache.first { it.id == id || it.partnerStationId == id }
                promise.returnValue(station)
            } catch (e: Exception) {
                promise.returnError(OKStationsLookupError.stationNotFound)
            }
        }

        return promise
    }

    fun stations(): Promise<List<StationProtocol>, OKStationsError, Any?> {
        val promise = Promise<List<StationProtocol>, OKStationsError, Any?>()
        this.async {
            try {
                if (this@MegaStationsComponent.cache.isEmpty()) throw Exception()
                promise.returnValue(this@MegaStationsComponent.cache)
                return@async
            } catch (e: Exception) {
                val apiError = this@MegaStationsComponent.currentAPIError
                // With no cache and a recorded API error, the caller gets that error wrapped in
                // definedAPIError.
                if (null != apiError) {
                    Logger2.error("[ERROR] $apiError")
                    promise.returnError(OKStationsError.definedAPIError(apiError))
                    return@async
                }
            }

            Logger2.error("[ERROR] returning undefined error as cache is empty and currentAPIError is null")
            // With no cache and no recorded error, the list is rebuilt from the underlying cache;
            // it can be empty, and it completes as a value, not an error.
            val stationsFromCache = this@MegaStationsComponent.recalculateMegaStationsFromCache()
            promise.returnValue(stationsFromCache)
        }

        return promise
    }

    fun stopObservingStations(observerKey: ObserverKey) {
        this.async {
            // Removing a key that was never registered does nothing; the removed promise gets no
            // further notifications.
            this@MegaStationsComponent.observers.remove(observerKey)
        }
    }

    // endregion
}
