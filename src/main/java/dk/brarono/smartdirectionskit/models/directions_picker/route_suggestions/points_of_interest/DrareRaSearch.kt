/*
 * Picks stations of one type that suit a route and resolves mPromise with the relevant and other
 * stops, or with relevantPointsOfInterestNotFound. load runs StationSuggestionsLoader and waits
 * for its station list. It then flattens every step polyline into one point list and keeps the
 * stations near the route's middle point. Routes under 100000 go through a short-trip branch that
 * has its own fallback, and longer routes rely only on findPointsOfInterestAlongRoute. Each return
 * path resolves mPromise once.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest

import java.util.Comparator
import app.bindings.AppContext
import app.bindingadapters.totalDistance
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.map.route.RouteDecode
import dk.brarono.okbilistkit.entities.map.Route
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.jalvanor.PointOfInterestType
import map.poi.PointsOfInterestSearch
import map.poi.ScoringFunction
import app.jalvorio.FacilityStyle
import app.jalvorio.PointOfInterest2
import app.jalvorio.PointsOfInterest

internal class DrareRaSearch(private val mRoute: Route, private val mSearch: PointsOfInterestSearch, private val mType: PointOfInterestType, private val mPromise: Promise<PointsOfInterest, Throwable, Any?>) {
    suspend fun load() {
        val duration = mRoute.totalDistance()
        val delegate = mSearch.userTracking

        val stations = Promise<List<PointOfInterest2>, Throwable, Any?>()
        // On each of its paths StationSuggestionsLoader resolves stations with a value or an
        // error, so waitForResult has a result to return.
        delegate.async { StationSuggestionsLoader(delegate, stations, mType).load() }
        val rawPOIHandleable = stations.waitForResult()

        // A loader error is not passed through; it is replaced by
        // relevantPointsOfInterestNotFound.
        if (rawPOIHandleable != null && rawPOIHandleable.errorOrNull != null) {
            val error = JalvoRioRelevantPointsOfInterest.relevantPointsOfInterestNotFound
            error.setHandled(false)
            mPromise.returnError(error)
            return
        }

        val rawPOI = rawPOIHandleable!!.valueOrNull ?: emptyList()

        val routeLocations: MutableList<GeoLocation> = ArrayList()
        val legs = mRoute.legs
        for (leg in legs) {
            val steps = leg.steps
            for (step in steps) {
                val locations = RouteDecode.decodePoly(step.polyline.points).toList().map { SimpleLocation(it.latitude, it.longitude) }
                routeLocations.addAll(locations)
            }
        }
        // A route that decodes to no points has no middle point to measure from, so it fails the
        // same way.
        if (routeLocations.isEmpty()) {
            val error = JalvoRioRelevantPointsOfInterest.relevantPointsOfInterestNotFound
            error.setHandled(false)
            mPromise.returnError(error)
            return
        }
        // The middle is taken by index, not by distance: 5 points give index 2, and 4 points give
        // index 1.
        val pointOnRoute = routeLocations[(routeLocations.size - 1) / 2]
        val relevantPOI: MutableList<PointOfInterest2> = ArrayList()
        for (poi in rawPOI) {
            val dist = poi.location.distanceTo(pointOnRoute)
            // The radius grows with the route: a route of 90000 keeps only stations closer than
            // 50000 m to the middle point.
            if (dist.meters < duration / 1.8) {
                relevantPOI.add(poi)
            }
        }
        var relevant: List<PointOfInterest2>
        val other: MutableList<PointOfInterest2>
        var isShortRoute = false
        // Short routes pass 10 to the along-route search where longer routes pass 20, and only
        // this branch sets isShortRoute.
        if (duration < 100000) {
            val shortRoute = mSearch.findPointsOfInterestAlongRoute(routeLocations, relevantPOI, 10)
            relevant = shortRoute.relevant
            if (relevant.isNotEmpty()) {
                other = shortRoute.other
            } else {
                // Nothing found along the route: fall back to the closest stations around its midpoint
                val scoringFunction = ScoringFunction(pointOnRoute, 0)
                val sorted = rawPOI.sortedWith(Comparator(scoringFunction::invoke))
                val closeSorted: MutableList<PointOfInterest2> = ArrayList()
                for (poi in sorted) {
                    val dist = poi.location.distanceTo(pointOnRoute)
                    if (dist.meters < SHORT_TRIP_CLOSE_SEARCH_RADIUS) {
                        closeSorted.add(poi)
                    }
                }
                // At most the first two stations in scoring order that lie within 25000 m become
                // relevant; if there are none, the check further down still ends in an error.
                relevant = closeSorted.take(2).toMutableList()

                // Check for along routes
                val percentage = 100 / (duration / SHORT_TRIP_INTERMEDIATE_SPLIT_RADIUS)
                val intermediateLocations: MutableList<GeoLocation> = ArrayList()
                var i = 0.0
                while (i < 100) {
                    // The percentage is mapped onto an index: with 11 points and i = 50, the index
                    // is (10 * 0.5) = 5.
                    var index = ((routeLocations.size - 1) * (i / 100)).toInt()
                    if (index < 0) {
                        index = 0
                    }
                    if (index > routeLocations.size - 1) {
                        index = routeLocations.size - 1
                    }
                    intermediateLocations.add(routeLocations[index])
                    i += percentage
                }
                other = ArrayList()
                // For each sample point, the top station of relevantPOI under that point's scoring
                // is added to other, unless it shares an id with a relevant station or lies within
                // 17500 m of one. The label makes either check skip straight to the next sample.
                it@ for (startLocation in intermediateLocations) {
                    val scoringFunction = ScoringFunction(startLocation, 1)
                    val sorted = relevantPOI.sortedWith(Comparator(scoringFunction::invoke))
                    val multiple = sorted.firstOrNull()
                    if (multiple != null) {
                        for (poi in relevant) {
                            if (poi.hasSameId(multiple)) {
                                continue@it
                            }
                            if (poi.location.distanceTo(multiple.location).meters < SHORT_TRIP_INTERMEDIATE_SPLIT_RADIUS / 2) {
                                continue@it
                            }
                        }
                        other.add(multiple)
                    }
                }
            }
            isShortRoute = true
        } else {
            val poiResult = mSearch.findPointsOfInterestAlongRoute(routeLocations, relevantPOI, 20)
            relevant = poiResult.relevant
            other = poiResult.other
        }
        // The message joins the type's title string with a fixed not-found text; mType.style must
        // be a FacilityStyle or the cast throws.
        if (relevant.isEmpty()) {
            val error = JalvoRioRelevantPointsOfInterest.relevantPointsOfInterestNotFound
            error.setHandled(false)
            error.errorMessage = AppContext.getContext().getString((mType.style as FacilityStyle).getTitleRes()) + " " + AppContext.getContext().getString(R.string.SMART_DIRECTIONS_NOT_FOUND_ALONG_ROUTE_DIRECT_ROUTE_SHOWING)
            mPromise.returnError(error)
            return
        }

        mPromise.returnValue(PointsOfInterest(relevant, other, isShortRoute))
    }

    companion object {
        private const val SHORT_TRIP_CLOSE_SEARCH_RADIUS = 25000.0
        /**
         * This sets the spacing between sample points on short routes, and half of it is the
         * minimum gap from any relevant station.
         */
        private const val SHORT_TRIP_INTERMEDIATE_SPLIT_RADIUS = 35000.0
    }
}
