package dk.brarono.evcharging.remote.model.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import app.evcharging.MapBoundingBox
import app.location2.GeoLocation
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

class EVChargingMapRectComponent: EVChargingMapRectComponentProtocol {

    private companion object {
        /**
         * The minimum longitude used for zone size calculations (only really applies to clusters over the pole).
         * A minimum limit is applied in order to avoid extraordinarily wide zones that could otherwise be inferred
         * when generating zones near the poles (e.g. @ latitudes > |85.0^|) where the conversion factor for converting
         * degrees into longitude becomes very large (> 10.0 degrees)
         */
        @Deprecated("This value is applied without a clear purpose and consequently only invalidates very specific cases. Also, it is not clear why the author ('jdoe') chose 0.1 lol")
        const val MIN_LONGITUDE_SCALE = 0.1

        /**
         * Latitude deltas in degrees, from the smallest to the largest search bounds
         */
        val SEARCH_BOUND_DELTAS = listOf(0.004f, 0.015f, 0.04f, 0.08f, 0.15f, 0.3f, 0.6f, 1.2f)
    }

     /**
     * Returns a set of search bounds around [center] using latitude and longitude deltas
     */
    private fun searchBounds(center: GeoLocation, deltaLat: Double, deltaLon: Double): LatLngBounds {
        // The bounds span 2 × delta on each axis. LatLng clamps latitude to ±90 and wraps
        // longitude into the -180..180 range.
        val southwest = LatLng(center.latitude - deltaLat,center.longitude - deltaLon)
        val northeast = LatLng(center.latitude + deltaLat, center.longitude + deltaLon)
        return LatLngBounds(southwest, northeast)
    }

    /**
     * Returns bounds centered on [searchResultLocation] that reach the nearest of [visibleLocations].
     */
    override fun boundsForSearchLocationAndVisibleChargers(
        searchResultLocation: GeoLocation,
        visibleLocations: List<GeoLocation>
    ): LatLngBounds {
        // minByOrNull picks the nearest location. It is null only for an empty list, which throws
        // below.
        val farAwayLocation = visibleLocations.minByOrNull { searchResultLocation.distanceTo(it).value }
        farAwayLocation?.let {
            // abs makes the bounds symmetric, so the chosen location sits on a corner. For
            // example, search 55.0,12.0 and nearest 55.01,12.02 give 54.99–55.01 by 11.98–12.02.
            val deltaLat = abs(it.latitude - searchResultLocation.latitude)
            val deltaLon = abs(it.longitude - searchResultLocation.longitude)

            val southwest = LatLng(searchResultLocation.latitude - deltaLat, searchResultLocation.longitude - deltaLon)
            val northeast = LatLng(searchResultLocation.latitude + deltaLat, searchResultLocation.longitude + deltaLon)
            return LatLngBounds(southwest, northeast)
        } ?: run {
            throw IllegalStateException("visibleLocations must not be empty")
        }
    }

    override fun progressiveSearchBounds(center: GeoLocation): List<LatLngBounds> {

        // A longitude degree shrinks with cos(latitude), so dividing by it keeps the box roughly
        // square on the ground. At 60°, cos is 0.5, so a lat delta of 0.04 gives a lon delta of
        // 0.08.
        var metersPerLongScale: Double = cos(center.latitude * PI / 180)
        // Above about 84.3° the clamp caps the lon delta at 10 times the lat delta.
        if (metersPerLongScale < MIN_LONGITUDE_SCALE) {
            metersPerLongScale = MIN_LONGITUDE_SCALE
        }

        // There are eight bounds, smallest first. findFirstBoundsWithClusters relies on this
        // order.
        return SEARCH_BOUND_DELTAS.map { d ->
            val deltaLat = d.toDouble()
            val deltaLon = deltaLat / metersPerLongScale
            return@map searchBounds(center, deltaLat, deltaLon)
        }
    }

    /**
     * Returns the first bounds containing clusters or locations on progressively larger bounds
     */
    override suspend fun findFirstBoundsWithClusters(
        center: GeoLocation,
        locationsRequest: EVChargingLocationsRequestProtocol,
        filters: SearchRequestParameterDTO
    ): LatLngBounds? {

        // The requests run one at a time, each awaited before the next larger bounds, so there are
        // at most eight.
        progressiveSearchBounds(center).forEach { bounds ->
            val searchMapBounds = MapBoundingBox(bounds)

            val promise = locationsRequest.geoZones(searchMapBounds, filters)
            // Any non-success result ends the search with null, the same as finding nothing.
            when (val result = promise.waitForResult()) {
                is Result.Success ->
                    if (result.value.clusters.isNotEmpty() || result.value.chargingLocations.isNotEmpty())
                        return bounds
                else -> return null
            }
        }
        return null
    }
}
