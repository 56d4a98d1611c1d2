/*
 * Builds a suspend block that settles the given route promise, either by running a fresh
 * suggestion calculation or by reusing suggestions cached on the presenter. The initial path first
 * tells the map that a search began. It then waits on a local promise that the service completes.
 * On success it stores the data in presenter.modelData and hands over to handleRouteSetup. On
 * failure it reports any unhandled error, maps it to a picker error, and turns a
 * points-of-interest failure into a direct-route fallback that the user confirms through the view.
 * The current path only works after an initial run has filled modelData.
 */
package dk.brarono.smartdirectionskit.models.directions_picker

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.map.Route
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.JalvoRioRouteSuggestionError
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.route_calculation.JalvoRioRouteCalculationError
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel as JalvoRioPickerView

import app.parking.JalvoRioPickerComponent

import app.logging2.Logger2

import app.location2.GeoLocation

import app.jalvanor.PointOfInterestType as RouteOptions

import app.jalvorio.FacilityPicked
import app.jalvorio.StationSearched as SearchStarted
import app.jalvorio.JalvoRioRoute
import app.jalvorio.JalvoRioDirectRouteSuggestion as JalvoRioRouteSuggestion
import app.jalvorio.JalvoRioDrareRaData

import app.errors.ErrorHandlerComponent as ErrorHandlerComponentImpl

import picker.PickerProvider

/**
 * Sets up routes. It begins by checking [type]. If the type is [JalvoRioRouteSetupType.initial], it calculates new route suggestions.
 * If the type is [JalvoRioRouteSetupType.current], it uses the cached route suggestions of the [presenter].
 * If any errors occur, the routine returns the error along the [promise]. Otherwise it returns the selected route.
 */
internal class RouteSetupSuspendLambda(
        private val type: JalvoRioRouteSetupType,
        private val presenter: JalvoRioPickerComponent,
        private val provider: PickerProvider,
        private val destination: GeoLocation,
        private val origin: GeoLocation,
        private val routeOptions: RouteOptions,
        private val promise: Promise<JalvoRioRoute, HandleableException, Any?>
) {
    /**
     * The block is returned as a labelled lambda, so each branch can leave early with
     * return@setup; no work happens until the caller invokes it.
     */
    fun block(): suspend () -> Unit = setup@{
        when (type) {
            JalvoRioRouteSetupType.initial -> {
                Logger2.d("${presenter.logPrefix}route: initial")

                // Precondition: the provider must be a JalvoRioPickerView, or this cast
                // throws ClassCastException.
                val pickerView = provider as JalvoRioPickerView
                Logger2.v("${pickerView.logTag}preparingRoutes")
                pickerView.mapInteractor.dispatchEvent(SearchStarted())

                val drareRaService = presenter.drareRaService
                Logger2.d("${drareRaService.prefix}drareRa: dest: ${destination.name()}, ${origin.coordinates()}")

                // This local promise carries the service's answer back into this coroutine;
                // waitForResult suspends until calculateDrareRa completes it with data or an
                // error.
                val suggestionsPromise = Promise<JalvoRioDrareRaData, JalvoRioRouteSuggestionError, Any?>()
                drareRaService.async {
                    drareRaService.calculateDrareRa(destination, origin, suggestionsPromise, routeOptions)
                }
                val result = suggestionsPromise.waitForResult()

                // Caching the data on presenter.modelData lets a later current setup reuse it;
                // handleRouteSetup then takes over completing promise, so this block returns
                // without touching it.
                val drareRaData = result.valueOrNull
                if (drareRaData != null) {
                    Logger2.d("${presenter.logPrefix}route: initial: value")
                    presenter.modelData = drareRaData
                    presenter.handleRouteSetup(destination, origin, provider, JalvoRioRouteSetupType.initial, drareRaData, promise)
                    return@setup
                }

                Logger2.d("${presenter.logPrefix}route: initial: error")

                // Only API errors of the route calculation are rewrapped; any other error is kept as it is
                val error = result.errorOrNull?.let { suggestionError ->
                    when (suggestionError) {
                        is JalvoRioRouteSuggestionError.routeCalculationError -> {
                            when (val calculationError = suggestionError.error) {
                                is JalvoRioRouteCalculationError.apiError -> {
                                    // The cast assumes an apiError from route calculation wraps an
                                    // APIDictionaryComponentError; any other wrapped type throws
                                    // ClassCastException here.
                                    val apiException = calculationError.error as APIDictionaryComponentError
                                    // The handled flag, code and message of the API exception are
                                    // copied onto apiError, so the caller sees the API's own
                                    // details.
                                    JalvoRioRouteSuggestionError.apiError.apply {
                                        isHandled = apiException.isHandled
                                        code = apiException.code
                                        errorMessage = apiException.errorMessage
                                    }
                                }
                                else -> suggestionError
                            }
                        }
                        else -> suggestionError
                    }
                } ?: JalvoRioRouteSuggestionError.unknown.apply { isHandled = false }

                // Only errors not yet handled reach the error handler; the recovery here is not
                // awaited before the promise is settled.
                if (!error.isHandled) {
                    (presenter.errorHandler as ErrorHandlerComponentImpl).recoverFromError(error)
                }

                // Example trace: a calculation failure caused by an API error was rewrapped above
                // as apiError, so it ends in restartFlow rather than routeUnavailable; a non-API
                // calculation error gives routeUnavailable, a points-of-interest error tries a
                // direct route, and unknown or anything else gives cancelled.
                when (error) {
                    is JalvoRioRouteSuggestionError.routeCalculationError -> {
                        promise.returnError(error.replace(JalvoRioPickerError.routeUnavailable))
                    }
                    is JalvoRioRouteSuggestionError.pointsOfInterestError -> {
                        Logger2.d("${drareRaService.prefix}directRouteSuggestion dest: ${destination.name()}, ${origin.coordinates()}")

                        // A second bridging promise is used for the fallback, so the direct-route
                        // result or error is awaited the same way as the suggestions.
                        val directRoutePromise = Promise<Route, JalvoRioRouteSuggestionError, Any?>()
                        drareRaService.async {
                            drareRaService.calculateDirectRoute(destination, origin, directRoutePromise)
                        }
                        val directRouteSuggestion = directRoutePromise.waitForResult()

                        val route = directRouteSuggestion.valueOrNull
                        if (route == null) {
                            // A missing direct-route error becomes unknown and is marked
                            // unhandled, so it still goes to the error handler.
                            val directRouteError = directRouteSuggestion.errorOrNull
                                    ?: JalvoRioRouteSuggestionError.unknown.apply { isHandled = false }
                            if (!directRouteError.isHandled) {
                                (presenter.errorHandler as ErrorHandlerComponentImpl).recoverFromError(directRouteError)
                            }
                            // Example: if the direct route fails with a routeCalculationError the
                            // caller gets routeUnavailable, and for any other failure it gets
                            // cancelled; either choice is passed through the original error's
                            // replace.
                            val pickerError = if (directRouteError is JalvoRioRouteSuggestionError.routeCalculationError) {
                                JalvoRioPickerError.routeUnavailable
                            } else {
                                JalvoRioPickerError.cancelled
                            }
                            promise.returnError(error.replace(pickerError))
                            return@setup
                        }

                        // The single direct route is packaged together with the options and both
                        // endpoints so the view can present it as one pickable facility.
                        val routeSuggestion = JalvoRioRouteSuggestion(route, routeOptions, origin, destination)
                        val directRouteView = provider as JalvoRioPickerView
                        Logger2.v("${directRouteView.logTag}directRoute")
                        val selectionPromise = Promise<JalvoRioRouteSuggestion, JalvoRioPickerProviderError, Any?>()
                        // mapPromise has to be set before the event is dispatched, so the view
                        // already holds the promise it completes when the user accepts or backs
                        // out.
                        directRouteView.mapPromise = selectionPromise
                        directRouteView.mapInteractor.dispatchEvent(FacilityPicked(routeSuggestion))
                        val selection = selectionPromise.waitForResult()

                        val selected = selection.valueOrNull
                        if (selected != null) {
                            // The confirmed route carries no point of interest because it goes
                            // straight from the starting point to the destination.
                            promise.returnValue(JalvoRioRoute(selected.startingPoint, null, selected.destination))
                            return@setup
                        }

                        val providerError = selection.errorOrNull
                        // Both provider errors are mapped one to one; when there is no error and
                        // no value, the result falls back to cancelled, and the error is marked
                        // handled before it is returned.
                        val pickerError = if (providerError != null) {
                            when (providerError) {
                                JalvoRioPickerProviderError.cancelled -> JalvoRioPickerError.cancelled
                                JalvoRioPickerProviderError.restartFlow -> JalvoRioPickerError.restartFlow
                            }
                        } else {
                            JalvoRioPickerError.cancelled
                        }
                        pickerError.isHandled = true
                        promise.returnError(pickerError)
                    }
                    is JalvoRioRouteSuggestionError.apiError -> {
                        promise.returnError(JalvoRioPickerError.restartFlow.apply { isHandled = true })
                    }
                    else -> promise.returnError(error.replace(JalvoRioPickerError.cancelled))
                }
            }

            // This branch depends on modelData stored by an earlier initial run; if it is null,
            // the let is skipped and this block leaves promise uncompleted.
            JalvoRioRouteSetupType.current -> {
                Logger2.d("${presenter.logPrefix}route: current")
                presenter.modelData?.let {
                    presenter.handleRouteSetup(destination, origin, provider, type, it, promise)
                }
            }
        }
    }
}
