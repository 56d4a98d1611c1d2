/*
 * Builds route suggestions in three suspended stages run one after another: the main route, a
 * points-of-interest search along it, and routes through those points. Each stage's result is
 * checked the same way: neither value nor error gives unknown, an error is mapped to a
 * JalvoRioRouteSuggestionError and ends the call, and otherwise the value feeds the next stage.
 * Success returns both endpoints, the suggestions with primary entries ordered by
 * point-of-interest id, and the search's short-route flag.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest.DrareRaSearch
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest.JalvoRioRelevantPointsOfInterest
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError
import app.location2.GeoLocation
import app.drarera.DrareRaLambda
import app.jalvanor.PointOfInterestType
import app.route.DrareRaServices
import app.jalvorio.PointsOfInterest
import app.jalvorio.JalvoRioDrareRa
import app.jalvorio.JalvoRioDrareRaData

internal suspend fun routeSuggestionCoroutine(services: DrareRaServices, startingPoint: GeoLocation, destination: GeoLocation, promise: Promise<JalvoRioDrareRaData, HandleableException, Any?>, options: PointOfInterestType) {
	val mainResult = services.routeCalculator.calculateRoute(startingPoint, destination).waitForResult()
	val availableMainRoute = mainResult?.valueOrNull
	// A null result from waitForResult counts as no value and no error, so the !! below cannot
	// throw.
	if (availableMainRoute == null && mainResult?.errorOrNull == null) {
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
		return
	}

	val mainRouteError = mainResult!!.errorOrNull
	if (mainRouteError != null) {
		promise.returnError(mainRouteError.replace(JalvoRioRouteSuggestionError.routeCalculationError(mainRouteError)))
		return
	}

	val mainRoute = mainResult.valueOrNull ?: return

	val pointsOfInterestComponent = services.pointsOfInterestSearch
	// The component is given the main route before the search is started on it.
	pointsOfInterestComponent.route = mainRoute

	val mainSearchPromise = Promise<PointsOfInterest, JalvoRioRelevantPointsOfInterest, Any?>()
	// The cast only changes the static error type to match DrareRaSearch's parameter; generic
	// types are erased, so the same promise object is completed by the search and awaited below.
	pointsOfInterestComponent.async(DrareRaSearch(mainRoute, pointsOfInterestComponent, options, mainSearchPromise as Promise<PointsOfInterest, Throwable, Any?>)::load)

	val mainSearchResult = mainSearchPromise.waitForResult()

	val availableMainPointsOfInterest = mainSearchResult?.valueOrNull
	if (availableMainPointsOfInterest == null && mainSearchResult?.errorOrNull == null) {
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
		return
	}

	val mainSearchError = mainSearchResult!!.errorOrNull
	if (mainSearchError != null) {
		// Search errors are wrapped as pointsOfInterestError so the caller sees one error type for
		// every stage.
		promise.returnError(mainSearchError.replace(JalvoRioRouteSuggestionError.pointsOfInterestError(mainSearchError)))
		return
	}

	val mainPointsOfInterest = mainSearchResult.valueOrNull ?: return

	val pointOfInterestRoutesComponent = services.pointOfInterestRoutes
	// The stage's Result is cast to the typed Result this promise expects, and the promise is
	// awaited next.
	val pointOfInterestRoutesPromise = pointOfInterestRoutesComponent.promiseAsync<JalvoRioDrareRa, JalvoRioPointOfInterestRouteCalculationError, Any?> {
			DrareRaLambda(0, mainPointsOfInterest, pointOfInterestRoutesComponent, startingPoint, destination).invoke() as dk.brarono.componentkit3.Result<JalvoRioDrareRa, JalvoRioPointOfInterestRouteCalculationError>
	}

	val pointOfInterestRoutesResult = pointOfInterestRoutesPromise.waitForResult()

	val availableDrareRa = pointOfInterestRoutesResult?.valueOrNull
	if (availableDrareRa == null && pointOfInterestRoutesResult?.errorOrNull == null) {
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
		return
	}

	val error = pointOfInterestRoutesResult!!.errorOrNull
	if (error != null) {
		// Each error case of this stage maps to a suggestion error; timedOut is reported as
		// unknown and, unlike the other branches, is returned without replace.
		when (error) {
			is JalvoRioPointOfInterestRouteCalculationError.unknown -> promise.returnError(error.replace(JalvoRioRouteSuggestionError.unknown))
			is JalvoRioPointOfInterestRouteCalculationError.routeCalculationError -> {
				promise.returnError(error.replace(JalvoRioRouteSuggestionError.routeCalculationError(error.error)))
			}
			is JalvoRioPointOfInterestRouteCalculationError.pointsOfInterestError -> {
				promise.returnError(error.replace(JalvoRioRouteSuggestionError.pointsOfInterestError(error.error as JalvoRioRelevantPointsOfInterest)))
			}
			is JalvoRioPointOfInterestRouteCalculationError.timedOut -> {
				promise.returnError(JalvoRioRouteSuggestionError.unknown)
			}
		}
		return
	}

	val drareRa = pointOfInterestRoutesResult.valueOrNull ?: return
	// Primary entries are ordered by point-of-interest id, so ids 7, 2, 5 become 2, 5, 7;
	// alternates keep their given order.
	val sortedPrimaryDrareRa = drareRa.primary.sortedBy { pointOfInterestRoute ->
		pointOfInterestRoute.pointOfInterest.id
	}.toMutableList()

	// An empty primary list is reported as unknown even though the stage itself succeeded.
	if (sortedPrimaryDrareRa.isEmpty()) {
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
		return
	}

	// ArrayList copies the sorted entries into a new list for the suggestions object.
	val calculatedDrareRa = JalvoRioDrareRa(ArrayList(sortedPrimaryDrareRa), drareRa.alternates)

	// isShortRoute comes from the points-of-interest search result, not from the route stages.
	promise.returnValue(JalvoRioDrareRaData(startingPoint, destination, calculatedDrareRa, mainPointsOfInterest.isShortRoute))
}
