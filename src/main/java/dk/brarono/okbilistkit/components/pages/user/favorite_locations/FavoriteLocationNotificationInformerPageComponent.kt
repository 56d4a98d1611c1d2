/*
 * Turns on the parking arrival notification for the first of the device's favorite locations. It
 * waits for the location list, then adds the notification through the details component. On
 * failure it shows a localized set-up error through the error handler before failing the returned
 * promise.
 */
package dk.brarono.okbilistkit.components.pages.user.favorite_locations

import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.favorite_locations.details.FavoriteLocationDetailsComponentInterface
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification.FavoriteLocationNotificationType
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface

class FavoriteLocationNotificationInformerPageComponent(
    private val favoriteLocationDetailsComponent: FavoriteLocationDetailsComponentInterface,
    private val favoriteLocationsComponent: DeviceFavoriteLocationsComponentInterface,
    private val errorHandler: Marker
) : Component(), FavoriteLocationNotificationInformerPageComponentInterface {
    override fun enabledNotification(): Promise<Unit, Exception, Any?> {
        val promise = Promise<Unit, Exception, Any?>()
        async {
            val favoriteLocationsResult = favoriteLocationsComponent.favoriteLocations().waitForResult()
            val locationError = favoriteLocationsResult.errorOrNull

            // A failed location fetch is forwarded as the promise error, and nothing is added.
            if (locationError != null) {
                promise.returnError(locationError as Exception)
                return@async
            }

            // first() throws if the list is empty, and the order of the list decides which
            // location is used.
            val favoriteLocation = (favoriteLocationsResult.valueOrNull as List<FavoriteLocation>).first()

            val addResult =
                favoriteLocationDetailsComponent.addFavoriteLocationNotification(favoriteLocation.token, FavoriteLocationNotificationType.parkingArrival).waitForResult()

            when (addResult) {
                is Result.Success -> {
                    promise.returnValue(Unit)
                }
                is Result.Error -> {
                    // The error must be a HandleableException and errorHandler must be an
                    // ErrorHandlerComponent at runtime, or these casts throw.
                    val error = addResult.error as HandleableException
                    // A fresh exception carries the original code and the localized message, and
                    // is marked unhandled so the handler reacts to it. The promise still fails
                    // with the original error, and only after the handler finishes.
                    HandleableException().apply {
                        code = error.code
                        isHandled = false
                        errorMessage = AppContext.context.getString(R.string.notification_set_up_error)
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(this).waitForResult()
                        promise.returnError(error)
                    }
                }
                is Result.Cancelled -> {
                    promise.cancel()
                }
            }
        }
        return promise
    }
}
