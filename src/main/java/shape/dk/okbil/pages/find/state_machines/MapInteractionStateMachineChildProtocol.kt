/*
 * Declares a child unit of the map interaction state machine, parameterised by its own feature
 * delegate type. It gets its delegates and a coroutine dispatcher through configure and is then
 * driven by suspend calls for enabling, disabling, resetting the map and for GPS, permission, user
 * location, tracking and zoom events.
 */
package shape.dk.okbil.pages.find.state_machines

import app.location2.GeoLocation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The delegate properties are nullable, so implementers must handle them being absent.
 */
interface MapInteractionStateMachineChildProtocol<FeatureActionsDelegate> {
    var isEnabled: Boolean
    val actionDelegate: MapActions?
    val featureDelegate: FeatureActionsDelegate?
    val stateDelegate: MapInteractionStateMachineStateDelegate?

    /**
     * Takes the same delegates the properties above declare, plus a dispatcher of type CoroutineDispatcher.
     */
    fun configure(actionDelegate: MapActions, featureDelegate: FeatureActionsDelegate, stateDelegate: MapInteractionStateMachineStateDelegate, dispatcher: CoroutineDispatcher)

    /**
     * Every hook below is a suspend function and must be called from a coroutine.
     */
    suspend fun enable()
    suspend fun disable()
    suspend fun resetMap()

    suspend fun gpsEnabled()
    suspend fun gpsDisabled()
    suspend fun locationPermissionGranted()
    suspend fun locationPermissionDenied()
    suspend fun userLocationUnavailable()
    suspend fun userLocationUpdated(userLocation: GeoLocation)
    suspend fun trackUser()
    suspend fun dontTrackUser()
    suspend fun zoomAvailability()
}
