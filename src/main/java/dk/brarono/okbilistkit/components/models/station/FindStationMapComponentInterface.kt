/*
 * Declares what a station map needs: the location component, permission observation keyed by
 * ObserverKey, and a nullable distance threshold in meters, each answered through a Promise.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermission

interface FindStationMapComponentInterface {
    val locationComponent: LocationComponentInterface

    fun observeLocationPermission(
        key: ObserverKey
    ): Promise<LocationPermission, Throwable, Any?>

    fun parkingAreaProximityDetectionThresholdInMeters(): Promise<Double?, Throwable, Any?>

      /**
       * Takes the key given to observeLocationPermission to end that observation.
       */
      fun stopObserveLocationPermission(key: ObserverKey)
}
