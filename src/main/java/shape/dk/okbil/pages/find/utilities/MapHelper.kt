/*
 * Computes map camera bounds, route polylines and route trimming for a map that shows the user
 * with a route, vehicles or a station. The route-based bounds rely on a walk along the polyline
 * that finds the point 1 km of travel from the user, and a spherical destination formula
 * interpolates inside the segment where that distance falls. The user-centred bounds start from a
 * zero-size box at the user and pad it with fixed latitude offsets, plus any vehicles or station.
 * Polylines are built from the first leg of a Route. Trimming replaces a polyline's points in
 * place once the user is within 100 m of one of them.
 */
package shape.dk.okbil.pages.find.utilities

import android.util.Pair
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.map.route.RouteDecode
import dk.brarono.okbilistkit.entities.map.Route
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.bindings.AppContext
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object MapHelper {
    /**
     * Gets the location the given distance in meters away from [fromLocation], in the direction of [toLocation].
     */
    private fun coordinateWithDistance(distance: Double, fromLocation: GeoLocation, toLocation: GeoLocation): GeoLocation {
        // Great-circle destination: the bearing and the angular distance (meters divided by the
        // radius) give a target latitude, then atan2 gives a longitude offset; e.g. 1000 m is
        // about 0.000157 rad.
        val bearing = fromLocation.bearingTo(toLocation)
        // Angular distance on a sphere with the earth's radius in meters
        val angularDistance = distance / 6372797.560856
        val fromLatitude = Math.toRadians(fromLocation.latitude)
        val fromLongitude = Math.toRadians(fromLocation.longitude)
        val bearingRadians = Math.toRadians(bearing.toDouble())

        val toLatitude = asin(sin(fromLatitude) * cos(angularDistance) + cos(fromLatitude) * sin(angularDistance) * cos(bearingRadians))
        val toLongitude = fromLongitude + atan2(sin(bearingRadians) * sin(angularDistance) * cos(fromLatitude), cos(angularDistance) - sin(fromLatitude) * sin(toLatitude))

        return SimpleLocation(Math.toDegrees(toLatitude), Math.toDegrees(toLongitude))
    }

    /**
     * Walks the route from the user and sums segment lengths, returning the point where the
     * running total reaches 1000 m; e.g. segments of 600 m and 700 m give the point 400 m into the
     * second segment. The first segment runs from the user to the first polyline point.
     */
    private fun routeRectForUserLocation(userLocation: GeoLocation, routePolyline: Polyline): GeoLocation {
        var currentLocation: GeoLocation = userLocation
        var distanceFromCurrentLocationSoFar = 0
        // Target travel distance in meters.
        var p = 1000

        var point: GeoLocation? = null

        run outer@{
            routePolyline.points.forEach { latLng ->
                if (distanceFromCurrentLocationSoFar >= p) {
                    // Leaves the run block, which ends the forEach once the target has been
                    // reached.
                    return@outer
                }

                val nextLocation = SimpleLocation(latLng.latitude, latLng.longitude)

                val distance = currentLocation.distanceTo(nextLocation).meters

                // Interpolates only when this segment crosses the target; pinning the total to p
                // makes the next iteration exit.
                if (distanceFromCurrentLocationSoFar + distance > p) {
                    point = coordinateWithDistance(p - distanceFromCurrentLocationSoFar.toDouble(), currentLocation, nextLocation)

                    distanceFromCurrentLocationSoFar = p
                } else {
                    // Only whole meters are added, so the fraction of each segment is dropped.
                    distanceFromCurrentLocationSoFar += distance.toInt()
                }

                currentLocation = nextLocation
            }
        }

        // The route is shorter than the target, so its last point is used; an empty polyline makes
        // the index -1 and the access throws.
        if (point == null) {
            val lastPoint = routePolyline.points[routePolyline.points.size - 1]
            point = SimpleLocation(lastPoint.latitude, lastPoint.longitude)
        }

        return point!!
    }

    /**
     * Gets a LatLngBounds for the first 1 km of the route and the location of the user.
     */
    fun getBoundsForUserAndNextPartOfRoute(userLocation: GeoLocation, routePolyline: Polyline): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()

        // Only the 1 km point and the user go into the builder, not the route points between them.
        routeRectForUserLocation(userLocation, routePolyline).apply {
            boundsBuilder.include(LatLng(latitude, longitude))
        }

        boundsBuilder.include(LatLng(userLocation.latitude, userLocation.longitude))

        return boundsBuilder.build()
    }

    /**
     * Widens the route bounds southward by twice the share of the map height taken by
     * dummyCardHeight, and pads bounds that are too short to the north and south.
     */
    fun getBoundsForUserAndNextPartOfRouteWithExtraLatLng(userLocation: GeoLocation, routePolyline: Polyline, dummyCardHeight: Double, mapHeight: Double): LatLngBounds {
        val defaultBounds = getBoundsForUserAndNextPartOfRoute(userLocation, routePolyline)
        val northLatLng = defaultBounds.northeast.latitude
        val southLatLng = defaultBounds.southwest.latitude

        val leftPoint = defaultBounds.southwest.longitude - defaultBounds.northeast.longitude
        val rightPoint = defaultBounds.northeast.longitude

        // The northeast longitude cancels out, so this equals the southwest longitude of the
        // default bounds; every added point lies on it and only changes the latitude extent.
        val lat = rightPoint + leftPoint

        val latDiff = northLatLng - southLatLng

        // Converts the card's share of the map height into degrees; e.g. latDiff 0.004 with card
        // 300 and map 1200 gives 0.001, and the south edge moves down by 0.002.
        val dummyCardDiffDegrees = latDiff * (dummyCardHeight / mapHeight)

        val newSouthPoint = southLatLng - dummyCardDiffDegrees - dummyCardDiffDegrees
        val newSouthLatLng = LatLng(newSouthPoint, lat)


        var somePoint3: LatLng? = null
        var somePoint4: LatLng? = null

        var fixZoom = false

        // When the box is shorter than this fixed span, a quarter of the shortfall is added above
        // the north edge and below the extended south edge.
        if (latDiff < 0.00531470000000425) {
            fixZoom = true

            val diffBetweenPoints = (0.00531470000000425 - latDiff) / 4

            somePoint3 = LatLng(northLatLng + diffBetweenPoints, lat)
            somePoint4 = LatLng(newSouthPoint - diffBetweenPoints, lat)
        }


        val boundsBuilder = LatLngBounds.Builder()

        // The default bounds are rebuilt here from the same two points instead of being reused,
        // then the extra points are added.
        routeRectForUserLocation(userLocation, routePolyline).apply {
            boundsBuilder.include(LatLng(latitude, longitude))
        }

        boundsBuilder.include(LatLng(userLocation.latitude, userLocation.longitude))

        boundsBuilder.include(newSouthLatLng)

        if (fixZoom) {
            somePoint3?.apply { boundsBuilder.include(this) }
            somePoint4?.apply { boundsBuilder.include(this) }
        }

        return boundsBuilder.build()
    }

    /**
     * Starts at the user and adds every vehicle whose destructured first component is non-null. It
     * then adds points one fixed latitude offset above the user and one and two offsets below,
     * which leaves more room south of the user.
     */
    fun getBoundsInRegardToUserAndVehicles(userLocation: GeoLocation, vehicles: List<MapParkingVehicle>): LatLngBounds {
        val defaultUserCenterBounds = getBoundsUserCenter(userLocation)

        val southLatLng = defaultUserCenterBounds.southwest.latitude

        // The box from getBoundsUserCenter holds only the user, so both corners share the user's
        // coordinates and lng is the user's longitude.
        val leftPoint = defaultUserCenterBounds.southwest.longitude - defaultUserCenterBounds.northeast.longitude
        val rightPoint = defaultUserCenterBounds.northeast.longitude

        val lng = rightPoint + leftPoint

        val latDiff = 0.003977607024790923

        val newNorthPoint = defaultUserCenterBounds.northeast.latitude + latDiff
        val newSouthPoint = southLatLng - latDiff
        val newSouthLowerPoint = southLatLng - (2 * latDiff)

        val northWestLatLng = LatLng(newSouthPoint, lng)
        val northEastLatLng = LatLng(newNorthPoint, lng)
        val southWestLatLng = LatLng(newSouthLowerPoint, lng)

        val boundsBuilder = LatLngBounds.Builder()
        val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
        boundsBuilder.include(userLatLng)
        // Vehicles with a null location are skipped; an empty list leaves only the user and the
        // padding points.
        for ((location, _) in vehicles) {
            if (location != null) {
                boundsBuilder.include(LatLng(location.latitude, location.longitude))
            }
        }

        boundsBuilder.include(northWestLatLng)
        boundsBuilder.include(northEastLatLng)
        boundsBuilder.include(southWestLatLng)

        return boundsBuilder.build()
    }

    /**
     * A zero-size box with both corners at the user.
     */
    fun getBoundsUserCenter(userLocation: GeoLocation): LatLngBounds {
        val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
        return LatLngBounds.Builder().apply {
            include(userLatLng)
        }.build()
    }

    /**
     * Same padding as getBoundsInRegardToUserAndVehicles, with the optional station in place of
     * the vehicles.
     */
    fun getBoundsUserCenterWithRegardToInfoCard(userLocation: GeoLocation, stationLocation: LatLng?): LatLngBounds {
        val defaultUserCenterBounds = getBoundsUserCenter(userLocation)

        val southLatLng = defaultUserCenterBounds.southwest.latitude

        val leftPoint = defaultUserCenterBounds.southwest.longitude - defaultUserCenterBounds.northeast.longitude
        val rightPoint = defaultUserCenterBounds.northeast.longitude

        val lng = rightPoint + leftPoint

        val latDiff = 0.003977607024790923

        val newNorthPoint = defaultUserCenterBounds.northeast.latitude + latDiff
        val newSouthPoint = southLatLng - latDiff
        val newSouthLowerPoint = southLatLng - (2 * latDiff)

        val northWestLatLng = LatLng(newSouthPoint, lng)
        val northEastLatLng = LatLng(newNorthPoint, lng)
        val southWestLatLng = LatLng(newSouthLowerPoint, lng)

        val boundsBuilder = LatLngBounds.Builder()
        val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
        boundsBuilder.include(userLatLng)
        // A null station adds nothing, so the result is the padded box around the user.
        stationLocation?.apply {
            boundsBuilder.include(this)
        }

        boundsBuilder.include(northWestLatLng)
        boundsBuilder.include(northEastLatLng)
        boundsBuilder.include(southWestLatLng)

        return boundsBuilder.build()
    }

    /** Parses a Route object into PolylineOptions
     *
     * @param route Route object to parse
     * @return PolylineOptions for the route or null if Route has no points.
     */
    fun getPolylineFromRoute(route: Route): PolylineOptions? {
        val points = ArrayList<LatLng>()

        // Only the first leg is read; a route with no legs throws here.
        val steps = route.legs[0].steps
        for (i in steps.indices) {
            val step = steps[i]
            // Each step adds its start, its decoded polyline and its end, so one step's end and
            // the next step's start both appear even when they coincide.
            val startLocation = step.start_location
            points.add(LatLng(startLocation.lat, startLocation.lng))

            val stepPoints = RouteDecode.decodePoly(step.polyline.points)
            points.addAll(stepPoints)

            val endLocation = step.end_location
            points.add(LatLng(endLocation.lat, endLocation.lng))
        }

        // Every step adds at least two points, so this is false only when the first leg has no
        // steps.
        if (points.size > 0) {
            val polylineOptions = PolylineOptions()
            polylineOptions.width(16f)
            polylineOptions.color(AppContext.getContext().resources.getColor(R.color.route_color))

            for (point in points) {
                polylineOptions.add(point)
            }

            return polylineOptions
        } else {
            return null
        }
    }

    private fun closestDistanceIndex(coordinates: List<LatLng>, inRelationToLocation: GeoLocation): Pair<Int, Double> {
        // Sentinel larger than any expected distance; with an empty list the index stays -1.
        var distance = Int.MAX_VALUE.toDouble()
        var index = -1

        coordinates.indices.forEach {
            val latLng = coordinates[it]
            val mind = inRelationToLocation.distanceTo(SimpleLocation(latLng.latitude, latLng.longitude)).meters

            // The strict comparison keeps the earliest index when two points are equally close.
            if (mind < distance) {
                index = it
                distance = mind
            }
        }

        return Pair(index, distance)
    }

    /**
     * Adjust the route, if it's possible to trim it.
     *
     * @param userLocation A geo location for the current user location
     * @param polyline The route to use to check if it's possible to trim
     * @return A trimmed route relative to the user location, null if no route should be trimmed
     */
    fun adjustRouteIfPossible(userLocation: GeoLocation, polyline: Polyline): Polyline? {
        val size = polyline.points.size
        val closestDistance = closestDistanceIndex(polyline.points, userLocation)
        val closestCoordinateIndex = closestDistance.first
        val distanceToClosestCoordinate = closestDistance.second

        // There is no point, or the nearest point is 100 m or more away, so the route is left as
        // it is.
        if (closestCoordinateIndex == -1 || distanceToClosestCoordinate >= 100) {
            return null
        }

        // Keeps the nearest point and everything after it; e.g. 10 points with nearest index 3
        // keep indices 3 to 9.
        val routeRemaining =
                polyline.points.subList(closestCoordinateIndex!!, size)

        // Assigning points updates the polyline that was passed in, so the returned object is that
        // same polyline.
        polyline.points = routeRemaining

        return polyline
    }

    /**
     * Bounds spanning four fixed coordinates.
     */
    fun getBoundsDenmark(): LatLngBounds {
        val northPoint = LatLng(57.7529, 10.6233)
        val westPoint = LatLng(55.5718, 8.0630)
        val southPoint = LatLng(54.7712, 9.2439)
        val eastPoint = LatLng(55.6268, 12.6881)

        return LatLngBounds.Builder().apply {
            include(northPoint)
            include(westPoint)
            include(southPoint)
            include(eastPoint)
        }.build()
    }
}
