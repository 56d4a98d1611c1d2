/*
 * Edits a saved favorite location for the current device: it can update or delete the location, or
 * add or remove one of its notification types. Each public method returns a new Promise at once
 * and does its work in an async block. That block awaits the device id, then awaits the matching
 * call on the request component. On success it sends an analytics event and waits for the service
 * provider to take in the device from the response, then resolves with Unit. Errors not yet
 * handled first go through the error handler's reversed recovery and are then rejected; a
 * cancelled request cancels the returned promise.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.details

import app.action.FavoriteLocationNotifAdd
import app.action.FavoriteLocationNotifRemove
import app.action.FavoriteLocationRemove
import app.action.FavoriteLocationUpdate
import app.action.EventDispatcher
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationRequestComponentInterface
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * errorHandler is typed only as Marker, yet every error branch casts it to ErrorHandlerComponent,
 * so the instance passed in has to be one.
 */
class FavoriteLocationDetailsComponent(private val serviceProvider: FavoriteLocationDetailsServiceProviderInterface, private val errorHandler: Marker, private val deviceIdComponent: FavoriteLocationDetailsComponentDeviceIdProviderInterface, private val favoriteLocationRequestComponent: FavoriteLocationRequestComponentInterface) : Component(), FavoriteLocationDetailsComponentInterface {

    /**
     * Used only when no device id can be obtained; errors from the request component are passed on
     * unchanged instead.
     */
    sealed class Error : HandleableException() {
        object unknown : Error()
    }

    override fun updateFavoriteLocation(favoriteLocation: FavoriteLocation): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // If no device id comes back, the call ends with Error.unknown before any request is
            // sent.
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull
            if (deviceId == null) {
                promise.returnError(Error.unknown)
                return@async
            }

            when (val result = favoriteLocationRequestComponent.updateFavoriteLocation(deviceId, favoriteLocation).waitForResult()) {
                is Result.Success -> {
                    val innerResponse = result.value
                    EventDispatcher.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationUpdate.INSTANCE))
                    // Waiting here means the returned promise resolves only after the service
                    // provider has taken in the device from the response, so callers that read
                    // local state afterwards see the change.
                    serviceProvider.updatedFavoriteLocation(innerResponse.device).waitForResult()
                    promise.returnValue(Unit)
                }
                is Result.Error -> {
                    val it = result.error
                    // Only errors not yet marked as handled go to the error handler, but the same
                    // error is rejected in both cases, so callers always learn of the failure.
                    if (!it.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(it).waitForResult()
                    }
                    promise.returnError(it)
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        // Returned before the async block has finished; callers must wait on it for the outcome.
        return promise
    }
    override fun deleteFavoriteLocation(favoriteLocation: FavoriteLocation): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull
            if (deviceId == null) {
                promise.returnError(Error.unknown)
                return@async
            }

            // Unlike the other requests, this one takes the location's token first and the device
            // id second.
            when (val result = favoriteLocationRequestComponent.deleteFavoriteLocation(favoriteLocation.token, deviceId).waitForResult()) {
                is Result.Success -> {
                    val innerResponse = result.value
                    EventDispatcher.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationRemove.INSTANCE))
                    // A deletion is reported through deletedFavoriteLocation, while an update and
                    // both notification changes go through updatedFavoriteLocation.
                    serviceProvider.deletedFavoriteLocation(innerResponse.device).waitForResult()
                    promise.returnValue(Unit)
                }
                is Result.Error -> {
                    val it = result.error
                    if (!it.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(it).waitForResult()
                    }
                    promise.returnError(it)
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }
    override fun addFavoriteLocationNotification(token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull
            if (deviceId == null) {
                promise.returnError(Error.unknown)
                return@async
            }

            // The token picks which saved location receives the notification type; the device id
            // scopes the request to the current device.
            when (val result = favoriteLocationRequestComponent.addFavoriteLocationNotification(deviceId, token, type).waitForResult()) {
                is Result.Success -> {
                    EventDispatcher.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationNotifAdd.INSTANCE))
                    val innerResponse = result.value
                    serviceProvider.updatedFavoriteLocation(innerResponse.device).waitForResult()
                    promise.returnValue(Unit)
                }
                is Result.Error -> {
                    val it = result.error
                    if (!it.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(it).waitForResult()
                    }
                    promise.returnError(it)
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }
    override fun removeFavoriteLocationNotification(token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull
            if (deviceId == null) {
                promise.returnError(Error.unknown)
                return@async
            }

            when (val result = favoriteLocationRequestComponent.removeFavoriteLocationNotification(deviceId, token, type).waitForResult()) {
                is Result.Success -> {
                    EventDispatcher.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationNotifRemove.INSTANCE))
                    val innerResponse = result.value
                    // Removing a notification still counts as an update of the location, so the
                    // returned device goes to updatedFavoriteLocation.
                    serviceProvider.updatedFavoriteLocation(innerResponse.device).waitForResult()
                    promise.returnValue(Unit)
                }
                is Result.Error -> {
                    val it = result.error
                    if (!it.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(it).waitForResult()
                    }
                    promise.returnError(it)
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }
}
