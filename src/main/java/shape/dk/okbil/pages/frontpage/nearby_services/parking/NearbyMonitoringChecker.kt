/*
 * Finds the parking areas whose polygons contain a given location, keeping the app-parkable areas
 * in memory between calls. On the first call it registers an observer on the parking areas
 * component that clears that cache on each change notification, so the next call fetches and
 * filters again. A lookup awaits the component's areas, keeps those passing canParkWithApp, tests
 * the location against each area's outlines and their holes, and returns only the matches that are
 * ParkingArea instances.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import app.common.ObserverKey
import dk.brarono.okbilistkit.entities.parking.parking_areas.canParkWithApp
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import hz.u0_2
import app.location2.GeoLocation
import app.logging2.Logger2

class NearbyMonitoringChecker(
    private val parkingAreasComponent: ParkingAreasComponentProtocol
) {

    /**
     * Null means nothing cached yet or the cache was cleared by the change observer.
     */
    private var cachedPolygons: List<ParkingAreaProtocol>? = null
    /**
     * Set once the change observer is registered, so nearbyParkingAreas registers it only on first
     * use.
     */
    private var observerKey: ObserverKey? = null

    private fun observeParkingAreasChanges() {
        Logger2.autoStartLogger.info("Observing parking area changes")
        val key = ObserverKey()
        observerKey = key
        // Any change to the parking areas invalidates the cached polygons
        parkingAreasComponent.observeChanges(key)
            .onNotification(u0_2.a) { cachedPolygons = null }
    }

    suspend fun nearbyParkingAreas(location: GeoLocation): List<ParkingArea> {
        if (observerKey == null) {
            observeParkingAreasChanges()
        }

        val start = System.currentTimeMillis()

        // When the fetch gives null, an empty list is returned and the cache stays null, so the
        // next call fetches again.
        val parkingAreas = cachedPolygons ?: run {
            val components = parkingAreasComponent
                .parkingAreas()
                .waitForResult()
                .valueOrNull as List<ParkingAreaProtocol>? ?: return emptyList()
            components.filter { it.canParkWithApp() }
        }
        cachedPolygons = parkingAreas

        // Inside means within one of the area's outlines and within none of that outline's holes.
        val filtered = parkingAreas.filter {
            // Outer and inner polygon lists are paired by index: innerPolygons[i] holds the holes
            // of outerPolygons[i].
            it.geoJsonPolygons.outerPolygons.indices.any { index ->
                containsCoordinate(
                    it.geoJsonPolygons.outerPolygons[index],
                    location.toLatLng()
                ) && it.geoJsonPolygons.innerPolygons[index].none { area ->
                    containsCoordinate(
                        area,
                        location.toLatLng()
                    )
                }
            }
        }

        val end = System.currentTimeMillis()
        val timeTaken = end - start

        Logger2.autoStartLogger.info("ParkingAreas data preloaded successfully " +
                "from NearbyMonitorChecker. Execution time: $timeTaken ms")

        // Matches that are not ParkingArea instances are dropped instead of cast.
        return filtered.mapNotNull { it as? ParkingArea }
    }
}
