/*
 * Declares a location component that exposes one state holder of location outcomes for each update
 * distance, from instant to half a kilometer, plus a diagnostics promise and a lifecycle flow.
 * Callers can stop observing, or start replaying recorded GPS points from a provider at a time
 * interval and later stop the replay. The nested settings type bundles what an observer needs to
 * build its provider: whether background updates are allowed, the update frequency, the maximum
 * age and the worst allowed accuracy.
 */
package dk.brarono.okbilistkit.components.models.location

import dk.brarono.componentkit3.Promise
import app.location2.LocationOutcome
import app.location2.GpsPointProvider
import shape.dk.location.LocationUpdateFrequencyLength
import app.common.StateHolder
import java.io.IOException
import kotlinx.coroutines.flow.Flow

interface LocationComponentInterface {

    val locationObserverInstantStream: StateHolder<LocationOutcome>

    val locationObserverFewMetersStream: StateHolder<LocationOutcome>

    val locationObserverHundredMetersStream: StateHolder<LocationOutcome>

    val locationObserverHalfKilometerStream: StateHolder<LocationOutcome>

    val diagnostics: Promise<LocationComponentDiagnostics, IOException, LocationOutcome>

    fun stopLocationObserving()

    fun startLocationReplayFrom(gpsPointProvider: GpsPointProvider, timeInterval: Double)

    fun stopReplaying()

    val locationLifecycleFlow: Flow<Unit>

    /**
     * allowsBackgroundUpdates is private, so only code inside this class can read it.
     */
    data class LocationObserverSettings(
        private val allowsBackgroundUpdates: Boolean,
        val updateFrequency: LocationUpdateFrequencyLength,
        val maxAge: Double,
        val worstAllowedAccuracy: Double
    ) {
        companion object {
            /**
             * Shared fallback that updates every few meters, allows no background updates, and
             * uses a max age of 300 and a worst accuracy of 500.
             */
            val default = LocationObserverSettings(
                allowsBackgroundUpdates = false,
                updateFrequency = LocationUpdateFrequencyLength.fewMeters,
                maxAge = 300.0,
                worstAllowedAccuracy = 500.0
            )
        }
    }
}
