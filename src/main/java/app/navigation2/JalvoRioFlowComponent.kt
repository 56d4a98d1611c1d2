/*
 * Runs a flow of destination search, then route picking, then navigation as a chain of suspending
 * steps. Each step hands a fresh Promise to a provider, waits on waitForResult, and then branches
 * on value, error or neither. findDestination feeds selectRoute, selectRoute feeds navigate, and
 * navigate can call itself again, go back to selectRoute, or start over through beginJalvoRioFlow.
 * The caller's promise is passed down unchanged and is completed with Unit when the flow is
 * cancelled or an error has been handled.
 */
package app.navigation2

import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.location2.GeoLocation
import app.logging2.Logger2
import app.parking.JalvoRioPickerComponent
import app.parking.UserTrackingComponent
import app.jalvanor.PointOfInterestType
import app.jalvanor.SearchProvider
import app.jalvorio.JalvoRioRoute
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.platformkit.ui.search.JalvoRioSearchDestinationError
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioPickerError
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioRouteSetupType
import dk.brarono.smartdirectionskit.models.navigation.NavigationComponent
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationError
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationProviderError
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import navigation.NavigationProvider
import picker.PickerProvider
import routing.errors.RouteErrorMessages

/**
 * errorHandler is declared as Marker but is cast to ErrorHandlerComponent when a destination
 * lookup fails, so at runtime it must be that type or the cast throws.
 */
class JalvoRioFlowComponent(val navigator: UserTrackingComponent, val searchComponent: PaymentErrorComponent, val pickerComponent: JalvoRioPickerComponent, val navigationConfig: NavigationComponent, val errorHandler: Marker) : Component() {
    private val logTag = "[JalvoRio] [JalvoRioFlowComponent] "

    suspend fun beginJalvoRioFlow(startingPoint: GeoLocation, pointOfInterestType: PointOfInterestType, searchProvider: SearchProvider, pickerProvider: PickerProvider, navigationProvider: NavigationProvider, promise: Promise<Unit, *, Any?>) {
        Logger2.AutoStartLogger.verbose("${logTag}beginJalvoRioFlow w. promise")
        findDestination(startingPoint, pointOfInterestType, searchProvider, pickerProvider, navigationProvider, promise)
    }

    suspend fun findDestination(startingPoint: GeoLocation, initialPointOfInterestType: PointOfInterestType, jalvoRioSearchProvider: SearchProvider, pickerProvider: PickerProvider, navigationProvider: NavigationProvider, promise: Promise<Unit, *, Any?>) {

        Logger2.AutoStartLogger.verbose("${logTag}destination")

        // The search provider completes this promise; the cast below widens its type parameters so
        // setPromise accepts it.
        val destinationPromise = Promise<GeoLocation, JalvoRioSearchDestinationError, Any?>()
        // setPromise is handed to searchComponent.async, while this coroutine waits on
        // waitForResult until the provider completes the promise.
        searchComponent.async {
            jalvoRioSearchProvider.setPromise(destinationPromise as Promise<Any?, Throwable, Any?>)
        }
        val result = destinationPromise.waitForResult()

        val destination = result?.valueOrNull

        // Neither a value nor an error, as with a null result, counts as a cancellation; the
        // method does not return, but with destination null the blocks below do nothing.
        if (destination == null && result?.errorOrNull == null) {
            navigator.logCancelled()
            promise.returnValue(Unit)
        }

        result?.errorOrNull?.let { error ->
            when (error) {
                JalvoRioSearchDestinationError.cancelled -> {
                    navigator.logCancelled()
                    promise.returnValue(Unit)
                }
                is JalvoRioSearchDestinationError.destinationLookupError -> {
                    error.apply {
                        // Replaces each %@ in the template with the search text, e.g. a template
                        // "No route to %@" with searchString "Harbor" gives "No route to Harbor";
                        // a null template leaves the message null.
                        errorMessage = RouteErrorMessages.singleRouteTimeoutError?.replace("%@", searchString)
                    }
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()!!.valueOrNull
                    promise.returnValue(Unit)
                }
            }
        }

        // Only a found destination goes on to route selection, using the initial setup type.
        destination?.let {
            selectRoute(it, startingPoint, initialPointOfInterestType, jalvoRioSearchProvider, pickerProvider, navigationProvider, JalvoRioRouteSetupType.initial, promise)
        }

    }

    suspend fun navigate(destination: GeoLocation, route: JalvoRioRoute, startingPoint: GeoLocation, pointOfInterestType: PointOfInterestType, searchProvider: SearchProvider, pickerProvider: PickerProvider, navigationProvider: NavigationProvider, promise: Promise<Unit, *, Any?>) {
        Logger2.AutoStartLogger.verbose("${logTag}navigate")

        // navigate runs again for each navigate resume action, so every round creates new navigate
        // and resume promises.
        val navigatePromise = Promise<Unit, JalvoRioNavigationError, Any?>()
        Logger2.AutoStartLogger.verbose("${navigationConfig.logTag}navigate")
        // configure is posted to the main executor, unlike the search and picker steps, which go
        // through their component's async.
        ComponentKit.getMainExecutor().execute {
            navigationProvider.configure(route, navigatePromise)
        }
        val navigateResult = navigatePromise.waitForResult()

        // Only invalidURL ends the flow here; any other navigation error falls through to waiting
        // for a resume action.
        navigateResult?.errorOrNull?.let { error ->
            when (error) {
                JalvoRioNavigationError.invalidURL -> {
                    // A handled invalidURL is also logged as cancelled; an unhandled one only
                    // completes the promise.
                    if (error.isHandled) {
                        navigator.logCancelled()
                    }
                    promise.returnValue(Unit)
                    return
                }
            }
        }

        // Wait for the navigation provider to report how the flow should continue
        val resumeProvider = navigationProvider as JalvoRioMapViewModel
        Logger2.AutoStartLogger.verbose("${resumeProvider.logTag}resume")
        val resumePromise = Promise<JalvoRioResumeActionType, JalvoRioNavigationProviderError, Any?>()
        // The view model completes this promise with the next action; the cast throws
        // ClassCastException unless navigationProvider is a JalvoRioMapViewModel.
        resumeProvider.resumePromise = resumePromise
        val resumeResult = resumePromise.waitForResult()

        // Any resume error is treated as a cancellation and ends this call.
        resumeResult?.errorOrNull?.let {
            navigator.logCancelled()
            promise.returnValue(Unit)
            return
        }

        val jalvoRioResumeActionType = resumeResult?.valueOrNull

        // A null action or any type not listed lands in the empty branch, so this call then
        // returns without completing the promise.
        when (jalvoRioResumeActionType) {

            JalvoRioResumeActionType.navigate -> {
                Logger2.AutoStartLogger.debug("${logTag}navigate: navigate")
                navigate(destination, route, startingPoint, pointOfInterestType, searchProvider, pickerProvider, navigationProvider, promise)
            }
            JalvoRioResumeActionType.restartFlow -> {
                Logger2.AutoStartLogger.debug("${logTag}navigate: restartFlow")
                // pickerProvider must be a JalvoRioMapViewModel; it is reset before the
                // search starts over.
                val jalvoRioMapViewModel = pickerProvider as JalvoRioMapViewModel
                jalvoRioMapViewModel.restartFlow()
                beginJalvoRioFlow(startingPoint, pointOfInterestType, searchProvider, jalvoRioMapViewModel, navigationProvider, promise)
            }
            // Goes back to the picker for the same destination with the current setup type, not
            // the initial one used after a search.
            JalvoRioResumeActionType.changedRouteAfterAppSwitch -> {
                Logger2.AutoStartLogger.debug("${logTag}navigate: changedRouteAfterAppSwitch")
                selectRoute(destination, startingPoint, pointOfInterestType, searchProvider, pickerProvider, navigationProvider, JalvoRioRouteSetupType.current, promise)
            }
            else -> {

            }
        }
    }

    suspend fun selectRoute(destination: GeoLocation, startingPoint: GeoLocation, pointOfInterestType: PointOfInterestType, searchProvider: SearchProvider, pickerProvider: PickerProvider, navigationProvider: NavigationProvider, type: JalvoRioRouteSetupType, promise: Promise<Unit, *, Any?>) {
        Logger2.AutoStartLogger.verbose("${logTag}selectedRoute")

        // The picker gets startingPoint then destination, plus the setup type this method was
        // called with.
        val routePromise = Promise<JalvoRioRoute, JalvoRioPickerError, Any?>()
        pickerComponent.async {
            pickerProvider.configure(startingPoint, destination, pointOfInterestType, type, routePromise)
        }
        val result = routePromise.waitForResult()

        val value = result?.valueOrNull

        // As in findDestination, no value and no error counts as cancellation; the picker's own
        // cancelled error below completes the promise without logging a cancellation.
        if (value == null && result?.errorOrNull == null) {
            navigator.logCancelled()
            promise.returnValue(Unit)
        }

        result?.errorOrNull?.let { error ->
            Logger2.AutoStartLogger.verbose("${logTag}selectedRoute: error")
            when (error) {
                JalvoRioPickerError.cancelled -> {
                    promise.returnValue(Unit)
                }
                // Both errors reset the map view model and rerun the whole flow from the search
                // step with it as the picker provider; the cast throws if pickerProvider is not a
                // JalvoRioMapViewModel.
                JalvoRioPickerError.restartFlow, JalvoRioPickerError.routeUnavailable -> {
                    val jalvoRioMapViewModel = pickerProvider as JalvoRioMapViewModel
                    jalvoRioMapViewModel.restartFlow()
                    beginJalvoRioFlow(startingPoint, pointOfInterestType, searchProvider, jalvoRioMapViewModel, navigationProvider, promise)
                }
            }
        }

        // A chosen route goes on to navigation with the same destination, start point and
        // providers.
        value?.let {
            Logger2.AutoStartLogger.debug("${logTag}selectedRoute: value")
            navigate(destination, value, startingPoint, pointOfInterestType, searchProvider, pickerProvider, navigationProvider, promise)
        }
    }
}
