package app.route

import app.jalvanor.PointOfInterestType
import app.jalvorio.JalvoRioDrareRaData
import app.jalvorio.JalvoRioRouteSuggestion
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.routeSuggestionCoroutine
import app.jalvorio.PointOfInterest2
import app.location2.GeoLocation
import app.parking.UserTrackingComponent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.smartdirectionskit.entities.JalvoRioRouteSuggestionType
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.JalvoRioRouteSuggestionError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest.JalvoRioRelevantPointsOfInterest
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.PointOfInterestRouteComponent
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError
import map.poi.PointsOfInterestSearch
import routing.errors.RouteErrorMessages

/**
 * The smart-directions route services: the main route between two points ([routeCalculator]), the
 * points of interest along it ([pointsOfInterestSearch]) and the routes through those points
 * ([pointOfInterestRoutes]).
 */
class DrareRaServices(
    dedicatedPoiRouteComponent: UserTrackingComponent,
    findPointOfInterestSearch: PointsOfInterestSearch,
    pointOfInterestRouteComponent: PointOfInterestRouteComponent,
) : Component() {
    val prefix = "[JalvoRio] [DrareRaServices] "

    val routeCalculator: UserTrackingComponent = dedicatedPoiRouteComponent
    val pointsOfInterestSearch: PointsOfInterestSearch = findPointOfInterestSearch
    val pointOfInterestRoutes: PointOfInterestRouteComponent = pointOfInterestRouteComponent

    /**
     * Routes from [origin] through each of [pointsOfInterest] to
     * [destination], as secondary suggestions in the same order. The first route pair that fails
     * ends the calculation with one error on [promise]; a timeout or a network error gets a message
     * naming [selectedPointOfInterest], with its code cleared and marked not handled.
     */
    suspend fun calculatePointOfInterestDrareRa(
        destination: GeoLocation,
        pointsOfInterest: List<PointOfInterest2>,
        origin: GeoLocation,
        promise: Promise<List<JalvoRioRouteSuggestion>, JalvoRioRouteSuggestionError, Any?>,
        selectedPointOfInterest: PointOfInterest2,
    ) {
        val routes = ArrayList<JalvoRioRouteSuggestion>()
        try {
            for (pointOfInterest in pointsOfInterest) {
                routes.add(
                    pointOfInterestRoutes.calculateRoutePair(
                        pointOfInterest,
                        origin,
                        destination,
                        JalvoRioRouteSuggestionType.secondary,
                    )
                )
            }
        } catch (e: Exception) {
            promise.returnError(suggestionError(pointOfInterestRoutes.toPointOfInterestError(e), selectedPointOfInterest))
            return
        }
        promise.returnValue(routes)
    }

    /**
     * The route suggestions from [origin] to [destination] through the points of interest of
     * [options] along the way: the main route, the points along it, and the routes through them.
     */
    suspend fun calculateDrareRa(
        destination: GeoLocation,
        origin: GeoLocation,
        promise: Promise<JalvoRioDrareRaData, JalvoRioRouteSuggestionError, Any?>,
        options: PointOfInterestType,
    ) = routeSuggestionCoroutine(this, origin, destination, promise as Promise<JalvoRioDrareRaData, HandleableException, Any?>, options)

    /** The route from [origin] straight to [destination], with no point of interest on the way. */
    suspend fun calculateDirectRoute(
        destination: GeoLocation,
        origin: GeoLocation,
        promise: Promise<Route, JalvoRioRouteSuggestionError, Any?>,
    ) {
        val result = routeCalculator.calculateRoute(origin, destination).waitForResult()
        val route = result?.valueOrNull
        if (route != null) {
            promise.returnValue(route)
            return
        }
        val error = result?.errorOrNull
        promise.returnError(
            error?.replace(JalvoRioRouteSuggestionError.routeCalculationError(error))
                ?: JalvoRioRouteSuggestionError.unknown.apply { isHandled = false }
        )
    }

    private fun suggestionError(
        error: JalvoRioPointOfInterestRouteCalculationError,
        request: PointOfInterest2,
    ): JalvoRioRouteSuggestionError = when (error) {
        is JalvoRioPointOfInterestRouteCalculationError.unknown -> error.replace(JalvoRioRouteSuggestionError.unknown)
        // Only a points-of-interest search error can be carried on; any other cause is unknown.
        is JalvoRioPointOfInterestRouteCalculationError.pointsOfInterestError ->
            (error.error as? JalvoRioRelevantPointsOfInterest)
                ?.let { error.replace(JalvoRioRouteSuggestionError.pointsOfInterestError(it)) }
                ?: error.replace(JalvoRioRouteSuggestionError.unknown)
        is JalvoRioPointOfInterestRouteCalculationError.timedOut -> {
            // "%@" in the timeout template is replaced by the request's name.
            error.errorMessage = RouteErrorMessages.singleRouteTimeoutError?.replace("%@", request.name)
            error.code = null
            error.isHandled = false
            error.replace(JalvoRioRouteSuggestionError.timedOut)
        }
        is JalvoRioPointOfInterestRouteCalculationError.routeCalculationError -> {
            val singleRouteError = error.error
            if (singleRouteError is JalvoRioRouteCalculationError.apiError) {
                singleRouteError.errorMessage = RouteErrorMessages.singleRouteNetworkError?.replace("%@", request.name)
                singleRouteError.code = null
                singleRouteError.isHandled = false
                singleRouteError.replace(JalvoRioRouteSuggestionError.apiError)
            } else {
                error.replace(JalvoRioRouteSuggestionError.routeCalculationError(singleRouteError))
            }
        }
    }
}
