/*
 * Wraps location-permission observation and a remote setting in promises for a station map screen.
 * Each method starts its work inside async and returns its promise at once, so results arrive
 * later. observeLocationPermission forwards permission notifications, delivered on dispatcher, to
 * its promise until stopObserveLocationPermission is called with the same ObserverKey. The
 * threshold query waits for the remote settings before it resolves.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface

class FindStationMapComponent(
    override val locationComponent: LocationComponentInterface,
    private val locationPermissionComponent: LocationPermissionComponentInterface,
    private val applicationSettingsComponent: AppConfigurationModule,
) : Component(), FindStationMapComponentInterface {

    override fun observeLocationPermission(
        key: ObserverKey
    ): Promise<LocationPermission, Throwable, Any?> {
        val promise = Promise<LocationPermission, Throwable, Any?>()

        async {
            locationPermissionComponent.observe(
                key,
            ).onNotification(dispatcher) {
                // Passed on with notify rather than returnValue, so the caller gets a series of
                // permission notifications instead of one result.
                promise.notify(it)
            }
        }

        return promise
    }

    override fun parkingAreaProximityDetectionThresholdInMeters(): Promise<Double?, Throwable, Any?> {
        val promise = Promise<Double?, Throwable, Any?>()

        async {
            applicationSettingsComponent.remoteSettings().waitForResult().valueOrNull.let {
                // With no settings value the promise still resolves, with null, so callers waiting
                // on it are not left hanging.
                if (it == null) {
                    promise.returnValue(null)
                } else {
                    promise.returnValue(it.parkingAreaProximityDetectionThresholdInMeters)
                }
            }
        }

        return promise
    }

    override fun stopObserveLocationPermission(key: ObserverKey) {
        async {
            locationPermissionComponent.stopObserving(
                key,
            )
        }
    }

}
