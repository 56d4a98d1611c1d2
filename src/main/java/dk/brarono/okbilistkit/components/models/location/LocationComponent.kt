/*
 * Turns permission, GPS-enabled and replay inputs into location events for four observers, one per
 * update-frequency length, and exposes each observer's stream. While `locationLifecycleFlow` is
 * collected, it combines permission status and GPS state: live observation starts when both allow
 * it and stops otherwise. `startLocationReplayFrom` switches every observer to replay mode, stops
 * live observation and forwards each point from an interval provider to all four streams.
 * `stopReplaying` restores normal mode and restarts live observation. Closing the lifecycle flow
 * unsubscribes from both sources and stops replay and observation.
 */
package dk.brarono.okbilistkit.components.models.location

import android.content.Context
import app.common.ObserverKey
import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import app.location2.IntervalGpsComponent
import app.location2.LocationOutcome
import app.location2.GpsPointProvider
import java.io.IOException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.shareIn
import app.logging2.Logger2
import shape.dk.location.LocationUpdateFrequencyLength

class LocationComponent(
    private val locationPermissionComponent: LocationPermissionComponentInterface,
    private val gpsComponent: GPSComponentInterface,
    private val applicationContext: Context
) : Component(), LocationComponentInterface {
    /**
     * Each observer receives this value when it is built and keeps its own copy, so every later
     * change is also assigned to each observer.
     */
    private var mode: LocationComponentMode = LocationComponentMode.NORMAL
    private val locationPermissionKey: ObserverKey = ObserverKey()
    private val gpsKey: ObserverKey = ObserverKey()
    /**
     * Supplies the third settings argument for each observer; for example, the `hundredMeters`
     * observer is built with 1800.0.
     */
    private val maxAgeMap: Map<LocationUpdateFrequencyLength, Double> = mapOf(
        LocationUpdateFrequencyLength.instant to 60.0,
        LocationUpdateFrequencyLength.fewMeters to 300.0,
        LocationUpdateFrequencyLength.hundredMeters to 1800.0,
        LocationUpdateFrequencyLength.halfKilometer to 600.0
    )
    /**
     * The `!!` on `maxAgeMap[it]` requires every listed frequency to have an entry there. Each
     * observer gets a wrapper around this component's `async`, so its operations run through that
     * wrapper.
     */
    private val locationObservers: Map<LocationUpdateFrequencyLength, LocationObserver> = listOf(
        LocationUpdateFrequencyLength.instant,
        LocationUpdateFrequencyLength.fewMeters,
        LocationUpdateFrequencyLength.hundredMeters,
        LocationUpdateFrequencyLength.halfKilometer
    )
                .associateWith { LocationObserver(LocationComponentInterface.LocationObserverSettings(false, it, maxAgeMap[it]!!, 500.0), { operation -> this.async(operation) }, mode) }
    /**
     * Each key is one of the four listed above, so every lookup finds an observer.
     */
    override val locationObserverInstantStream: StateHolder<LocationOutcome> = locationObservers[LocationUpdateFrequencyLength.instant]!!.stream
    override val locationObserverFewMetersStream: StateHolder<LocationOutcome> = locationObservers[LocationUpdateFrequencyLength.fewMeters]!!.stream
    override val locationObserverHundredMetersStream: StateHolder<LocationOutcome> = locationObservers[LocationUpdateFrequencyLength.hundredMeters]!!.stream
    override val locationObserverHalfKilometerStream: StateHolder<LocationOutcome> = locationObservers[LocationUpdateFrequencyLength.halfKilometer]!!.stream
    private var replayLocationProvider: IntervalGpsComponent? = null
    private var locationObserving = false
    /**
     * Every observer gets the same event whatever its frequency; only the replay path calls this.
     */
    private fun notifyAllObservers(locationEvent: LocationOutcome) {
        Logger2.log("[GPS] notifying all $locationEvent")
        locationObservers.values.forEach({ observer -> observer.stream.dispatch(locationEvent) })
    }

    /**
     * Runs only when the lifecycle flow's collection closes, after which no permission or GPS
     * notifications arrive.
     */
    private fun onPause() {
        Logger2.debug("[LocationComponent] onPause")
        locationPermissionComponent.stopObserving(locationPermissionKey)
        gpsComponent.stopObserving(gpsKey)
        replayLocationProvider?.stop()
        stopLocationObserving()
    }

    /**
     * The flag makes repeated calls do nothing. For example, if the combined flow reports "granted
     * and enabled" twice, observers are set up only once until `stopLocationObserving` clears the
     * flag.
     */
    private fun startLocationObserving() {
        if (!locationObserving) {
            locationObserving = true
            Logger2.log("[GPS] start observing all")
            locationObservers.values.forEach({ observer -> observer.setupObserving(applicationContext) })
        }
    }

    /**
     * Each read creates a new promise, which completes later with the mode current when the async
     * block runs.
     */
    override val diagnostics: Promise<LocationComponentDiagnostics, IOException, LocationOutcome>
        get()
        {
            val componentPromise = Promise<LocationComponentDiagnostics, IOException, LocationOutcome>()
            async { componentPromise.returnValue(LocationComponentDiagnostics(mode, -1, 4)) }
            return componentPromise
        }

    override fun startLocationReplayFrom(gpsPointProvider: GpsPointProvider, timeInterval: Double)
    {
        Logger2.log("[GPS] start replaying all")
        // Mode is set before live observation stops, and any earlier provider is stopped before it
        // is replaced.
        async {
            mode = LocationComponentMode.REPLAY
            locationObservers.values.forEach({ observer -> observer.mode = mode })
            stopLocationObserving()
            if (replayLocationProvider != null) {
                replayLocationProvider?.stop()
            }
            replayLocationProvider = IntervalGpsComponent(gpsPointProvider, timeInterval)
            replayLocationProvider?.let { provider ->
                provider.running = true
                provider.scheduleNext()
                // Updates arrive on a background executor. The `!!` throws if a notification
                // carries null.
                provider.updates?.onNotification(ComponentKit.createBackgroundExecutor()) { notifyAllObservers(it!!) }
            }
        }
    }

    override fun stopLocationObserving()
    {
        Logger2.log("[GPS] stop observing all")
        // The flag is cleared only after every observer has stopped, inside the same async block.
        async {
            locationObservers.values.forEach({ it.stopObserveAll() })
            locationObserving = false
        }
    }

    override fun stopReplaying()
    {
        Logger2.log("[GPS] stop replaying all")
        async {
            // Does nothing when already in normal mode, so calling it twice restarts observation
            // only once.
            if (mode != LocationComponentMode.NORMAL) {
                mode = LocationComponentMode.NORMAL
                locationObservers.values.forEach({ observer -> observer.mode = mode })
                replayLocationProvider?.stop()
                startLocationObserving()
            }
        }
    }

    // Observes permission and GPS state while subscribed; pauses everything when the flow is closed.
    override val locationLifecycleFlow: Flow<Unit> = callbackFlow<Unit> {
        Logger2.debug("[LocationComponent] onResume")
        // `combine` emits only after both sources have emitted, then again on each change.
        // `gpsEnabled == true` treats null as disabled.
        val job = combine(
            locationPermissionComponent.observe(locationPermissionKey).notificationFlow,
            gpsComponent.observeGPSIsEnabled(gpsKey).notificationFlow
        ) { locationPermissionStatus, gpsEnabled ->
            if (locationPermissionStatus == LocationPermission.granted && gpsEnabled == true) {
                startLocationObserving()
            } else {
                stopLocationObserving()
            }
        }.launchIn(this@LocationComponent.coroutineScope)
        awaitClose {
            job.cancel()
            onPause()
        }
    }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 0)
}
