/*
 * Turns the route promise into a handler that the picker calls once for each state it reaches. An
 * error state or a selected state settles the promise directly. A PointsLoaded state instead
 * calculates suggestions for the loaded points of interest and merges them into the suggestions
 * cached in presenter.modelData. It then shows them on the map and leaves the promise open, so a
 * later state has to settle it. If that calculation fails, the handler waits for the error handler
 * to recover before it clears the facility from the map.
 */
package dk.brarono.smartdirectionskit.models.directions_picker

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.JalvoRioRouteSuggestionError
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

import app.parking.JalvoRioPickerComponent

import app.logging2.Logger2

import app.location2.GeoLocation

import app.jalvorio.FacilityCleared
import app.jalvorio.JalvoRioRouteSuggestion as PointOfInterestRouteSuggestion
import app.jalvorio.JalvoRioRoute
import app.jalvorio.StationsLoaded

import picker.ErrorState
import picker.PickerProvider
import picker.PickerState
import picker.PointsLoaded
import picker.SelectedState

import app.errors.ErrorHandlerComponent

/**
 * Handles the state selected in the picker and completes the receiving promise with the selected route or an error.
 */
internal fun Promise<JalvoRioRoute, HandleableException, Any?>.selectRoute(
        presenter: JalvoRioPickerComponent,
        destination: GeoLocation,
        originLocation: GeoLocation,
        view: PickerProvider
): suspend (PickerState) -> Unit = select@{ state ->
    when (state) {
        is ErrorState -> {
            Logger2.d("${presenter.logPrefix}selectRoute: error")
            // Each provider error is mapped to the matching picker error and marked handled before
            // the promise fails with it.
            val pickerError = when (state.error) {
                is JalvoRioPickerProviderError.cancelled -> JalvoRioPickerError.cancelled
                is JalvoRioPickerProviderError.restartFlow -> JalvoRioPickerError.restartFlow
            }
            pickerError.isHandled = true
            returnError(pickerError)
        }
        is SelectedState -> {
            Logger2.d("${presenter.logPrefix}selectRoute: routeSuggestion")
            // The chosen point of interest travels with the route from the origin to the destination.
            returnValue(JalvoRioRoute(originLocation, state.selected.pointOfInterest, destination))
        }
        is PointsLoaded -> {
            Logger2.d("${presenter.logPrefix}selectRoute: pointsOfInterest")

            val drareRaService = presenter.drareRaService
            val pointsOfInterest = state.results
            // The currently selected point is passed to the calculation together with all loaded
            // points.
            val selectedPointOfInterest = state.selectedPointOfInterest
            Logger2.d("${drareRaService.prefix}routeSuggestionsdest: ${destination.latitude} ${destination.longitude}, ${originLocation.latitude} ${originLocation.longitude}")

            // Bridging promise: waitForResult suspends until calculatePointOfInterestDrareRa
            // completes it.
            val suggestionsPromise = Promise<List<PointOfInterestRouteSuggestion>, JalvoRioRouteSuggestionError, Any?>()
            drareRaService.async {
                drareRaService.calculatePointOfInterestDrareRa(
                        destination,
                        pointsOfInterest,
                        originLocation,
                        suggestionsPromise,
                        selectedPointOfInterest
                )
            }
            val pointsOfInterestDrareRa = suggestionsPromise.waitForResult()

            val suggestions = pointsOfInterestDrareRa.valueOrNull
            if (suggestions != null) {
                Logger2.d("${presenter.logPrefix}addRouteSuggestionToCachedData")
                // Example: if the new suggestions have ids A and B and the alternates hold
                // suggestions for A and C, then A and B are appended to primary and only C stays
                // in alternates; when modelData is null the merge is skipped but the map is still
                // updated.
                presenter.modelData?.let { drareRaData ->
                    drareRaData.suggestions.apply {
                        primary.addAll(suggestions)
                        suggestions.forEach { suggestion ->
                            alternates.removeAll { poiToFilter ->
                                val isSuggestion = poiToFilter as? PointOfInterestRouteSuggestion
                                isSuggestion?.pointOfInterest?.id == suggestion.pointOfInterest.id
                            }
                        }
                    }
                }
                val selectView = view as JalvoRioMapViewModel
                Logger2.v("${selectView.logTag}calculatedNewDrareRa")
                // The promise is not settled here; the handler waits for the picker's next state.
                selectView.mapInteractor.dispatchEvent(StationsLoaded(suggestions))
                return@select
            }

            val error = pointsOfInterestDrareRa.errorOrNull
            // When there is neither a value nor an error, a handled cancelled error is sent to the
            // error handler and the map is left unchanged.
            if (error == null) {
                val cancelled = JalvoRioPickerError.cancelled
                cancelled.isHandled = true
                (presenter.errorHandler as ErrorHandlerComponent).recoverFromError(cancelled).waitForResult()
                return@select
            }
            // Errors that are already handled end the handler without recovery and without
            // clearing the facility.
            if (error.isHandled) {
                return@select
            }
            (presenter.errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()

            // This step runs only after the awaited recovery has finished, and it clears the
            // facility that was picked on the map.
            val selectView = view as JalvoRioMapViewModel
            Logger2.v("${selectView.logTag}handleCalculatingNewRouteErrorForPointOfInterest")
            selectView.mapInteractor.dispatchEvent(FacilityCleared())
        }
    }
}
