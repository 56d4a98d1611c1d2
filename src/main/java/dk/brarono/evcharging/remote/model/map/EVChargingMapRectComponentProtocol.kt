package dk.brarono.evcharging.remote.model.map

import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import app.location2.GeoLocation

/**
 * In EVChargingMapRectComponent, an empty visibleLocations throws IllegalStateException, and
 * findFirstBoundsWithClusters returns null both on a failed request and when all bounds are empty.
 */
interface EVChargingMapRectComponentProtocol {

    /**
     * Returns bounds centered on the search location [searchResultLocation]
     * that reach the nearest of the charging locations [visibleLocations].
     */
    fun boundsForSearchLocationAndVisibleChargers(
        searchResultLocation: GeoLocation,
        visibleLocations: List<GeoLocation>
    ): LatLngBounds

    /**
     * Returns the first bounds containing clusters or locations on progressively larger bounds
     */
    suspend fun findFirstBoundsWithClusters(
        center: GeoLocation,
        locationsRequest: EVChargingLocationsRequestProtocol,
        filters: SearchRequestParameterDTO
    ): LatLngBounds?

    /**
     * Returns an collection of `LatLngBounds` with progressively increasing size
     */
    fun progressiveSearchBounds(center: GeoLocation): List<LatLngBounds>
}
