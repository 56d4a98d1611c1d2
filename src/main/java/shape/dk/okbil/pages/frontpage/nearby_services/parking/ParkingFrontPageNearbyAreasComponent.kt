/*
 * Publishes the parking areas that contain the user's location through parkingAreasFlow. configure
 * clears the throttle, makes this component the provider's delegate and starts monitoring. Each
 * location received then goes through the threshold validator, and only accepted locations trigger
 * the polygon lookup in NearbyMonitoringChecker, whose result is emitted. The flow starts as an
 * empty list and always holds the latest result.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import dk.brarono.componentkit3.Component
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.location2.GeoLocation
import app.logging2.Logger2
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServicesComponent

class ParkingFrontPageNearbyAreasComponent(
    private val locationUpdateProvider: OKParkingFrontPageLocationUpdateProvider,
    parkingAreasComponent: ParkingAreasComponentProtocol
) : Component(), OKParkingFrontPageLocationUpdateProtocol {

    private val nearbyMonitoringChecker = NearbyMonitoringChecker(parkingAreasComponent)

    /**
     * A new lookup runs once 2.0 * 60.0 = 120 seconds have passed, or once the location has moved
     * more than 50 by distanceTo since the last lookup.
     */
    private val configuration = FrontPageNearbyServicesComponent.Companion.Configuration(
        timeThreshold = 2.0 * 60.0,
        distanceThreshold = 50.0
    )

    private val thresholdValidator = NearbyMonitoringThresholdValidator(
        timeThreshold = configuration.timeThreshold,
        distanceThreshold = configuration.distanceThreshold
    )

    private val _parkingAreasFlow = MutableStateFlow<List<ParkingArea>>(listOf())
    override val parkingAreasFlow: Flow<List<ParkingArea>> =
        _parkingAreasFlow.asStateFlow()

    /**
     * Emission runs in its own coroutine on coroutineScope, so the caller does not wait for it.
     */
    private fun sendNearbyParkingAreas(nearbyParkingAreas: List<ParkingArea>) {
        coroutineScope.launch {
            _parkingAreasFlow.emit(nearbyParkingAreas)
        }
    }

    fun configure() {
        async {
            // Clearing first makes the first location after configure trigger a lookup.
            thresholdValidator.clear()
            Logger2.autoStartLogger.debug("Starting nearby areas monitoring")
            locationUpdateProvider.addDelegate(this@ParkingFrontPageNearbyAreasComponent)
            locationUpdateProvider.startLocationMonitoring()
        }
    }

    /**
     * Failures are only logged; the areas published last stay in the flow.
     */
    override fun failedToReceiveLocation() {
        Logger2.autoStartLogger.info("Failed to get location for nearby parking areas check")
    }

    override fun didReceive(location: GeoLocation) {
        async {
            // Rejected locations leave the flow unchanged.
            if(thresholdValidator.shouldExecute(location)) {
                val nearbyParkingAreas = nearbyMonitoringChecker.nearbyParkingAreas(location)
                sendNearbyParkingAreas(nearbyParkingAreas)
            }
        }
    }
}
