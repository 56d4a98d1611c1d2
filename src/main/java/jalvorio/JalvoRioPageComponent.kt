/*
 * Holds the state of a route-suggestion page, whose public fields are read and written by other
 * classes. resolvePointOfInterestPosition collects every suggested point, takes the one flagged
 * closest to the origin as the start, and stores the ordering returned by sortPointsAlongRoute in
 * alongRoutePoints. findNeighbouringPoints reads that ordering, so it returns an empty list until
 * the ordering has been stored. formatTravelTimes fills primaryTimeText, timeDifferenceText and
 * routeLabels from the primary-type suggestions.
 */
package jalvorio

import androidx.camera.camera2.internal.r0_2
import app.analytics.flows.UpdateLambda
import app.bindings.AppContext
import app.location2.GeoLocation
import app.bindingadapters.Event
import app.logging2.Logger2
import app.parking.CoroutineActionLambda
import app.jalvorio.JalvoRioDirectRouteSuggestion
import app.jalvorio.PointOfInterest2
import app.jalvorio.JalvoRioRouteSuggestion
import app.jalvorio.JalvoRioDrareRaData
import com.google.android.gms.internal.mlkit_vision_barcode.ma_2
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import dk.brarono.smartdirectionskit.ui.views.MapEventHandler

class JalvoRioPageComponent : Component() {
    
    var routeSuggestion: JalvoRioDrareRaData? = null
    var alongRoutePoints: List<PointOfInterest2>? = null
    var routeLoaded = false
    var selectedPoint: PointOfInterest2? = null
    var pointSelected = false
    var currentSuggestion: JalvoRioDrareRaData? = null
    var selectedSuggestion: JalvoRioRouteSuggestion? = null
    var primaryTravelTimes: JalvoRioDirectRouteSuggestion? = null
    var routeBounds: LatLngBounds? = null
    var routeView: MapEventHandler? = null

    val logTag = "[JalvoRio] [JalvoRioPageComponent] "

    var timeDifferenceText = ""
    var primaryTimeText = ""
    /**
     * Keys are point ids; values are the duration text set by formatTravelTimes.
     */
    val routeLabels = hashMapOf<String, String>()
    /**
     * Replaced by RouteSelectionLambda with the neighbours of the selected point.
     */
    var candidatePoints: ArrayList<PointOfInterest2> = arrayListOf()

    suspend fun resolvePointOfInterestPosition(routeSuggestion: JalvoRioDrareRaData?) {
        Logger2.AutoStartLogger.debug(r0_2.i(logTag, "determinePointOfInterestPositionAlongRoute"))

        // A null suggestion leaves any earlier alongRoutePoints in place.
        val boundedRouteSuggestion = routeSuggestion ?: return
        // The alternate suggestions' points, then the primary suggestions' points
        val allLocations = ArrayList(boundedRouteSuggestion.suggestions.alternates.map { it.pointOfInterest })
        allLocations.addAll(boundedRouteSuggestion.suggestions.primary.map { it.pointOfInterest })

        // Without a point flagged as closest to the origin, nothing is ordered and the previous
        // alongRoutePoints stays.
        val closestToOrigin = allLocations.firstOrNull { it.isClosestToOrigin } ?: return
        // Drops every entry with the origin's id, including a copy that appears in both the
        // alternates and the primary list.
        val routeDestination = allLocations.filterNot { it.hasSameId(closestToOrigin) }

        val result = sortPointsAlongRoute(ArrayList(routeDestination), arrayListOf(closestToOrigin)).waitForResult()
        // The unchecked cast relies on the promise's value being a list of points.
        alongRoutePoints = result.valueOrNull as List<PointOfInterest2>?
    }

    fun formatTravelTimes(travelTimes: JalvoRioDrareRaData) {
        Logger2.AutoStartLogger.debug(r0_2.i(logTag, "formatPrimaryExpectedTravelTimes"))
        val directDrareRa = travelTimes.suggestions.primary.filter {
            it.type == JalvoRioRouteSuggestionType.primary
        }

        // If there is no primary-type suggestion, no text or labels are changed.
        val primaryRoute = directDrareRa.firstOrNull() ?: return
        val primaryTravelTime = primaryRoute.totalDuration()
        primaryTimeText = ma_2.d(false, primaryTravelTime)
        routeLabels[primaryRoute.pointOfInterest.id] = primaryTimeText

        // With a single primary-type suggestion, the first and last are the same route, so the
        // difference is zero and the same id is labelled twice. Durations of 600 and 900 give a
        // difference of 300.
        val secondaryRoute = directDrareRa.lastOrNull() ?: return
        val secondaryTravelTime = secondaryRoute.totalDuration()
        val timeDifference = secondaryTravelTime - primaryTravelTime

        timeDifferenceText = ma_2.d(true, timeDifference)
        routeLabels[secondaryRoute.pointOfInterest.id] = ma_2.d(false, secondaryTravelTime)
    }

    fun sortPointsAlongRoute(
        mutableList: ArrayList<PointOfInterest2>,
        collect: ArrayList<PointOfInterest2>
    ): Promise<*, *, *> {
        Logger2.AutoStartLogger.debug(r0_2.i(logTag, "sortPointOfInterestAlongRoute"))
        // The returned promise resolves to whatever UpdateLambda.routeTo produces for the
        // remaining points and the start list.
        return promiseAsync<Any?, Throwable, Any?> { UpdateLambda.routeTo(mutableList, collect, this) as Result<Any?, Throwable> }
    }

    fun findNeighbouringPoints(selectedPoint: PointOfInterest2): ArrayList<PointOfInterest2> {
        Logger2.AutoStartLogger.debug(r0_2.i(logTag, "determinePointOfInterestPositionAlongRoute"))
        // For a stored order [A, B, C], B gives [A, C], A and C each give [B], and an unknown
        // point gives an empty list. The previous point always comes before the next one.
        val routePoints = alongRoutePoints?: return arrayListOf()
        val index = routePoints.indexOfFirst { it.hasSameId(selectedPoint) }
        if (index == -1) return arrayListOf()
        val points = arrayListOf<PointOfInterest2>()
        val prev = routePoints.getOrNull(index - 1)

        val next = routePoints.getOrNull(index + 1)

        if (prev != null) {
            points.add(prev)
        }

        if (next != null) {
            points.add(next)
        }

        return points
    }

    /**
     * The device's location as the smart-directions map last received it; null before its first
     * fix.
     */
    fun goToMyLocation(): Promise<GeoLocation?, Throwable, Any?> =
        promiseAsync { Result.success(AppContext.lastLocation) }

    /** The route suggestion the page holds; null while none is loaded. */
    fun loadRoute(): Promise<JalvoRioDrareRaData?, Throwable, Any?> =
        promiseAsync { Result.success(routeSuggestion) }

    fun dispatchEvent(event: Event) {
        // Hands the event and this component to a CoroutineActionLambda, which runs through async.
        async(CoroutineActionLambda(this, event, 8)::invoke)
    }
}
