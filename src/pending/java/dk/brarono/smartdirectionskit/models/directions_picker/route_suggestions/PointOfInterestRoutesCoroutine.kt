/*
 * Asks the pointOfInterestRoutes component for routes, waits for that promise's result, then
 * settles the caller's promise with either the routes or an error mapped onto
 * JalvoRioRouteSuggestionError through replace. Timeout and API errors get a message naming
 * request.name, with code cleared and isHandled set to false. Each path settles the caller's
 * promise once.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.JalvoRioPointOfInterestRouteCalculationError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError
import app.location2.GeoLocation
import routing.errors.RouteErrorMessages
import app.drarera.DrareRaLambda
import app.route.DrareRaServices
import app.jalvorio.PointOfInterest2

/**
 * Calculates routes from startingPoint through waypoints to destination. Timeouts and API errors
 * get messages that name request.
 */
internal suspend fun pointOfInterestRoutesCoroutine(services: DrareRaServices, startingPoint: GeoLocation, waypoints: MutableList<PointOfInterest2>, destination: GeoLocation, promise: Promise<MutableList<PointOfInterestRoute>, HandleableException, Any?>, request: PointOfInterest2) {
	val pointOfInterestRoutesComponent = services.pointOfInterestRoutes
	// The same component is both the receiver of promiseAsync and an argument of the lambda handed
	// to it.
	val pointOfInterestRoutesPromise = pointOfInterestRoutesComponent.promiseAsync(
			DrareRaLambda(1, waypoints, pointOfInterestRoutesComponent, startingPoint, destination)
	)

	val pointOfInterestCalculationResult = pointOfInterestRoutesPromise.waitForResult()

	// A present value wins, so the error is only examined when no value came back.
	val availablePointOfInterest = pointOfInterestCalculationResult.valueOrNull
	if (availablePointOfInterest != null) {
		promise.returnValue(availablePointOfInterest)
	} else {
		val error = pointOfInterestCalculationResult.errorOrNull
		if (error != null) {
			// Each calculation error case maps onto the suggestion error of the same name, and
			// pointsOfInterestError keeps its inner error.
			when (error) {
				is JalvoRioPointOfInterestRouteCalculationError.unknown -> promise.returnError(error.replace(JalvoRioRouteSuggestionError.unknown))
				is JalvoRioPointOfInterestRouteCalculationError.pointsOfInterestError -> promise.returnError(error.replace(JalvoRioRouteSuggestionError.pointsOfInterestError(error.error)))
				is JalvoRioPointOfInterestRouteCalculationError.timedOut -> {
					// "%@" in the timeout template is replaced by request.name. If the template is
					// null, errorMessage becomes null. The code is cleared and the error marked
					// not handled.
					error.errorMessage = RouteErrorMessages.singleRouteTimeoutError?.replace("%@", request.name)
					error.code = null
					error.isHandled = false
					promise.returnError(error.replace(JalvoRioRouteSuggestionError.timedOut))
				}
				is JalvoRioPointOfInterestRouteCalculationError.routeCalculationError -> {
					// Only routeCalculationError wraps an inner route error, which decides between
					// the two branches below.
					val singleRouteError = error.error
					when (singleRouteError) {
						is JalvoRioRouteCalculationError.apiError -> {
							// For apiError, the inner error is edited and returned, so the outer
							// routeCalculationError wrapper is dropped.
							singleRouteError.errorMessage = RouteErrorMessages.singleRouteNetworkError?.replace("%@", request.name)
							singleRouteError.code = null
							singleRouteError.isHandled = false
							promise.returnError(singleRouteError.replace(JalvoRioRouteSuggestionError.apiError))
						}
						else -> {
							// Other inner errors keep the outer error and pass the inner one along
							// inside routeCalculationError.
							promise.returnError(error.replace(JalvoRioRouteSuggestionError.routeCalculationError(singleRouteError)))
						}
					}
				}
			}
			// Returning here keeps the unknown fallback below from settling the promise a second
			// time.
			return
		}
		// Reached only when the result holds neither a value nor an error.
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
	}
}
