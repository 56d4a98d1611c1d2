/*
 * Computes one route between two points by suspending on the route calculator's result and
 * forwarding it to the given promise. The promise gets exactly one outcome: the route, the
 * calculator's error wrapped as routeCalculationError, or unknown when the result carries neither.
 */
package dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.map.Route
import app.location2.GeoLocation
import app.route.DrareRaServices

internal suspend fun routeCalculationCoroutine(services: DrareRaServices, startingPoint: GeoLocation, destination: GeoLocation, promise: Promise<Route, HandleableException, Any?>) {
	val mainResult = services.routeCalculator.calculateRoute(startingPoint, destination).waitForResult()
	val availableMainRoute = mainResult?.valueOrNull
	// A null result from waitForResult also lands here, which is why the !! below cannot throw.
	if (availableMainRoute == null && mainResult?.errorOrNull == null) {
		JalvoRioRouteSuggestionError.unknown.isHandled = false
		promise.returnError(JalvoRioRouteSuggestionError.unknown)
		return
	}

	mainResult!!.errorOrNull?.let { mainRouteError ->
		promise.returnError(mainRouteError.replace(JalvoRioRouteSuggestionError.routeCalculationError(mainRouteError)))
		return
	}

	mainResult.valueOrNull?.let { mainRoute ->
		promise.returnValue(mainRoute)
	}
}
