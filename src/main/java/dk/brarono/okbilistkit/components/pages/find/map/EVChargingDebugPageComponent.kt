/*
 * Debug page component that loads EV charging data into five StateHolder streams and keeps two
 * live status observations running. Locations and stations come from the injected charging
 * component, sessions come from a local serialized cache, and each read dispatches its result into
 * the matching stream, or an empty list when nothing is available. The observing methods launch
 * coroutines on their own Default-dispatcher scope. These forward every emission from backends
 * obtained through OkBilistEntryPoint into the connector or session status stream. The read and
 * observing methods return a Promise completed with Unit that carries no data, so callers read
 * results from the streams.
 */
package dk.brarono.okbilistkit.components.pages.find.map

import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.okbilistkit.di.OkBilistEntryPoint
import app.common.StateHolder
import app.common.ObserverKey
import app.logging2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import collections.CollectionUtils
import app.evcharging.model.ConnectorsResult
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsResult
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingLocationsError
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus

class EVChargingDebugPageComponent(private val evChargingComponent: EVChargingComponentProtocol) : Component() {
    private val scope =
        CoroutineScope(Dispatchers.Default)
    /**
     * Held so that calling a setup method again cancels the previous collector first, leaving at
     * most one collector per status stream.
     */
    private var connectorStatusJob: Job? = null
    private var sessionStatusJob: Job? = null

    // Each stream runs its updates through the component's async
    val stationsStream = StateHolder<List<EVChargingStation>> { dispatchStationsStream(this, it) }
    val locationsStream = StateHolder<List<EVChargingLocation>> { dispatchLocationsStream(this, it) }
    val sessionsStream = StateHolder<List<EVChargingSession>> { dispatchSessionsStream(this, it) }
    val connectorStatusStream = StateHolder<ConnectorsResult?> { dispatchConnectorStatusStream(this, it) }
    val sessionStatusStream = StateHolder<EVChargingSessionStatus?> { dispatchSessionStatusStream(this, it) }

    /**
     * All five transforms are identical and differ only in which stream names them, so a change to
     * how updates are scheduled must be made in each.
     */
    companion object {
        /** The stations stream's transform: its tasks run in the component's async scope. */
        @JvmStatic
        fun dispatchStationsStream(component: EVChargingDebugPageComponent, task: () -> Any?): Any? = component.async(task)

        /** The locations stream's transform. */
        @JvmStatic
        fun dispatchLocationsStream(component: EVChargingDebugPageComponent, task: () -> Any?): Any? = component.async(task)

        /** The sessions stream's transform. */
        @JvmStatic
        fun dispatchSessionsStream(component: EVChargingDebugPageComponent, task: () -> Any?): Any? = component.async(task)

        /** The connector status stream's transform. */
        @JvmStatic
        fun dispatchConnectorStatusStream(component: EVChargingDebugPageComponent, task: () -> Any?): Any? =
            component.async(task)

        /** The session status stream's transform. */
        @JvmStatic
        fun dispatchSessionStatusStream(component: EVChargingDebugPageComponent, task: () -> Any?): Any? =
            component.async(task)
    }

    val observerKey: ObserverKey = ObserverKey()

    fun readLocationsCache(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Waits inside async and unwraps two layers: the stream value is cast to a Result of
            // locations or error, and its success value holds the list. A missing stream value, an
            // error result or null locations all dispatch an empty list.
            evChargingComponent.chargingLocationsStream
                .requestValue()
                .waitForResult()
                .valueOrNull
                .let { it as Result<EVChargingLocationsResult, EVChargingLocationsError>? }
                ?.valueOrNull
                ?.locations
                .let { locations ->
                    locationsStream.dispatch(
                        locations ?: emptyList<EVChargingLocation>()
                    )
                }

            // Reached only after the dispatch call, so the promise cannot complete before the
            // locations stream has been handed its new value.
            promise.returnValue(Unit)
        }

        return promise
    }

    /**
     * Persistent cache of EVChargingSession values serialized with their kotlinx serializer, which
     * readSessionsCache passes through CollectionUtils.listOfItem before dispatching.
     */
    private val sessionsCache: OKCache<EVChargingSession> =
        OKCache("evcharging.sessions.cache", false, EVChargingSession.serializer())

    fun clearSessionsCache() {
        sessionsCache.removeCache()
    }

    fun readSessionsCache(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        // Runs synchronously on the calling thread, unlike the other reads. Any exception from
        // reading or dispatching is logged and becomes an empty session list, and the promise
        // still completes with Unit instead of failing.
        try {
            val cache = sessionsCache.readCache()
            sessionsStream.dispatch(CollectionUtils.listOfItem(cache))
            promise.returnValue(Unit)
        } catch (e: Exception) {
            Logger2.error("cache error")
            sessionsStream.dispatch(emptyList<EVChargingSession>())
            promise.returnValue(Unit)
        }

        return promise
    }

    fun readStationsCache(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Awaits the component's stations request inside async; a null result value dispatches
            // an empty list.
            evChargingComponent.chargingStations()
                .waitForResult()
                .valueOrNull
                .let { stations ->
                    stationsStream.dispatch(
                        stations ?: emptyList<EVChargingStation>()
                    )
                }

            promise.returnValue(Unit)
        }

        return promise
    }

    fun setupConnectorStatusObserving(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        connectorStatusJob?.cancel()
        connectorStatusJob = scope.launch {
            // The backend is looked up inside the coroutine each time observing is set up.
            // Collection suspends until the job is cancelled or the flow ends.
            val backend = OkBilistEntryPoint.entry.evConnectorStatusBackend
            backend.connectorStatuses.collect { connectorsResult ->
                connectorStatusStream.dispatch(connectorsResult)
            }
        }

        // Completed right after launching, before any connector status has arrived.
        promise.returnValue(Unit)

        return promise
    }

    fun setupSessionStatusObserving(): Promise<Unit, Throwable, Any?> {
        val promise: Promise<Unit, Throwable, Any?> = Promise<Unit, Throwable, Any?>()

        // Clears the last status first so no status from an earlier observation stays visible
        // while the new collector starts; the connector stream gets no such reset.
        sessionStatusStream.dispatch(null)

        sessionStatusJob?.cancel()
        sessionStatusJob = scope.launch {
            val backend = OkBilistEntryPoint.entry.evSessionStatusBackend
            backend.sessionStatuses.collect { status ->
                sessionStatusStream.dispatch(status)
            }
        }

        promise.returnValue(Unit)

        return promise
    }
}
