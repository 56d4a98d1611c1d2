/*
 * Adds a favourite location in several steps. It gets the user's input from a details provider,
 * then the device id, then sends either a plain add request or an add-and-enable-notification
 * request. Progress is reported to the status component and the details provider passed in, and
 * one Promise<Boolean> is shared by every private step. When a request fails, the error handler
 * runs and the flow starts again from asking for input. The promise settles with false when the
 * user cancels or no device id is found, and with informAboutNotifications after an add that
 * succeeds.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import app.action.EventDispatcher
import app.action.FavoriteLocationAdd
import app.action.FavoriteLocationNotifAdd
import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData
import dk.brarono.okdevicekit.model.favorite_locations.AddFavoriteLocationComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * Every use of errorHandler casts it to ErrorHandlerComponent, so the injected Marker must be one.
 * The constructor holds no per-call state: the callbacks and the promise are passed through each
 * step.
 */
class AddFavoriteLocationComponent(
    private val addInitialFavoriteLocationComponent: AddInitialFavoriteLocationComponentInterface,
    private val favoriteLocationRequestComponent: FavoriteLocationRequestComponentInterface,
    private val deviceIdProvider: AddFavoriteLocationComponentDeviceIdProviderInterface,
    private val addFavoriteLocationsComponentServiceProvider: AddFavoriteLocationComponentServiceProviderInterface,
    private val errorHandler: Marker,
    private val favoriteLocationDetailServiceProvider: FavoriteLocationDetailsServiceProviderInterface
) : Component(), AddFavoriteLocationComponentInterface {

    /**
     * Hands the promise back at once. It is settled later from inside the async block by
     * startAddingFavoriteLocation or one of the request helpers.
     */
    override fun addFavoriteLocation(
        addFavoriteLocationStatusComponent: AddFavoriteLocationStatusComponentInterface,
        addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderInterface
    ): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        async {
            startAddingFavoriteLocation(
                addFavoriteLocationStatusComponent,
                addFavoriteLocationDetailsProvider,
                promise
            )
        }
        return promise
    }

    /**
     * This is the start of the flow, and both request helpers call it again after a failed
     * request, so each retry asks the user for input again.
     */
    private suspend fun startAddingFavoriteLocation(
        addFavoriteLocationStatusComponent: AddFavoriteLocationStatusComponentInterface,
        addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderInterface,
        promise: Promise<Boolean, Throwable, Any?>
    ) {

        val addFavoriteLocationStatusResult = addFavoriteLocationDetailsProvider
            .addFavoriteLocation()
            .waitForResult()

        // A missing value ends the flow here without settling the promise.
        val addFavoriteLocationStatus =
            addFavoriteLocationStatusResult.valueOrNull ?: return

        // The completed case falls through. The trailing let turns the when into an expression, so
        // each subtype must be handled.
        when (addFavoriteLocationStatus) {
            is FavoriteLocationStatusType.completed -> Unit

            is FavoriteLocationStatusType.cancelled -> {
                addFavoriteLocationStatusComponent.addFavoriteLocationStatusCancelled()
                promise.returnValue(false)
                return
            }
        }.let {}

        // This is sent on every pass that gets this far, so each retry after a failed request
        // sends another add event.
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationAdd.INSTANCE))

        // After the when, addFavoriteLocationStatus is smart-cast to completed, because the
        // cancelled branch returned.
        val addFavoriteLocationCreationData = addFavoriteLocationStatus.favoriteLocationCreationData

        // If no device id comes back, an unknown error goes through the handler. The code waits
        // for it, then marks the add cancelled and resolves false.
        val deviceId =
            deviceIdProvider.deviceId().waitForResult().valueOrNull ?: run {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(AddFavoriteLocationError.unknown)
                    .waitForResult()
                addFavoriteLocationStatusComponent.addFavoriteLocationStatusCancelled()
                promise.returnValue(false)
                return
            }

        // Tells the details provider a request is under way. failedAddingFavoriteLocation is its
        // counterpart on error.
        addFavoriteLocationDetailsProvider.addingFavoriteLocation()

        // This is true only when the prompt has not been shown yet: a false result from
        // hasShownNotificationPrompt gives true. A null result ends the flow without settling the
        // promise.
        val informAboutNotifications =
            addInitialFavoriteLocationComponent.hasShownNotificationPrompt()
                .waitForResult().valueOrNull?.not() ?: return

        // The user's notification choice decides which request is sent. Both helpers share the
        // same success and retry handling.
        if (!addFavoriteLocationCreationData.enabledNotification) {
            addFavoriteLocation(
                deviceId,
                addFavoriteLocationCreationData,
                informAboutNotifications,
                addFavoriteLocationStatusComponent,
                addFavoriteLocationDetailsProvider,
                promise
            )
        } else {
            addFavoriteLocationAndEnableNotification(
                deviceId,
                addFavoriteLocationCreationData,
                informAboutNotifications,
                addFavoriteLocationStatusComponent,
                addFavoriteLocationDetailsProvider,
                promise
            )
        }
    }

    /**
     * Sends the add request without notifications and settles the promise or retries, depending on
     * the Result.
     */
    private suspend fun addFavoriteLocation(
        deviceId: String,
        favoriteLocationCreationData: FavoriteLocationCreationData,
        informAboutNotifications: Boolean,
        addFavoriteLocationStatusComponent: AddFavoriteLocationStatusComponentInterface,
        addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderInterface,
        promise: Promise<Boolean, Throwable, Any?>
    ) {

        val favoriteLocationAdded =
            favoriteLocationRequestComponent.addFavoriteLocation(
                deviceId,
                favoriteLocationCreationData
            )
                .waitForResult()

        when (favoriteLocationAdded) {
            is Result.Success -> {

                // A Success result is expected to carry a value, so the non-null assertion is used
                // here.
                val response = favoriteLocationAdded.valueOrNull!!

                // Marks the prompt as shown, so a later add computes informAboutNotifications as
                // false.
                addInitialFavoriteLocationComponent.didShowNotificationPrompt()

                addFavoriteLocationsComponentServiceProvider.addedFavoriteLocation(response)
                    .waitForResult()

                addFavoriteLocationStatusComponent.addFavoriteLocationStatusComplete()

                // Resolves with the flag computed before the request, so the first add resolves
                // true and later ones resolve false.
                promise.returnValue(informAboutNotifications)
            }
            is Result.Error -> {

                val error = favoriteLocationAdded.error
                // Tells the details provider the request failed before the error is handled and
                // the flow restarts.
                addFavoriteLocationDetailsProvider.failedAddingFavoriteLocation()

                // An error already marked handled skips the handler and goes straight to the retry
                // below.
                if (!error.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                }

                startAddingFavoriteLocation(
                    addFavoriteLocationStatusComponent,
                    addFavoriteLocationDetailsProvider,
                    promise
                )
            }
            is Result.Cancelled -> {
            }
        }.let {}
    }

    /**
     * Sends the combined request. A successful Result can still mean that only the location was
     * created.
     */
    private suspend fun addFavoriteLocationAndEnableNotification(
        deviceId: String,
        favoriteLocationCreationData: FavoriteLocationCreationData,
        informAboutNotifications: Boolean,
        addFavoriteLocationStatusComponent: AddFavoriteLocationStatusComponentInterface,
        addFavoriteLocationDetailsProvider: AddFavoriteLocationDetailsProviderInterface,
        promise: Promise<Boolean, Throwable, Any?>
    ) {

        val favoriteLocationAdded =
            favoriteLocationRequestComponent.addFavoriteLocationAndEnableNotification(
                deviceId,
                favoriteLocationCreationData
            )
                .waitForResult()

        when (favoriteLocationAdded) {
            is Result.Success -> {

                // This event is sent on any Success, including the case where the notification
                // could not be set up.
                EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.favoriteLocation(FavoriteLocationNotifAdd.INSTANCE))

                val response = favoriteLocationAdded.valueOrNull!!

                // The location was added, but the notification could not be set up
                val error = when (response) {

                    is FavoriteLocationCombinedCreationResponse.addedFavoriteLocation -> {

                        // In the partial case the location is stored through the service provider,
                        // and its error is passed on to the code after the when.
                        val favoriteLocation = response.response

                        val error = response.error

                        addFavoriteLocationsComponentServiceProvider.addedFavoriteLocation(favoriteLocation)
                            .waitForResult()

                        error
                    }

                    is FavoriteLocationCombinedCreationResponse.addedFavoriteLocationAndNotification -> {

                        // In the full case the details service gets the updated device, the add is
                        // completed, and the method returns before the error handling below.
                        val favoriteLocationAndNotificationResponse = response.response

                        favoriteLocationDetailServiceProvider.updatedFavoriteLocation(
                            favoriteLocationAndNotificationResponse.device
                        )
                            .waitForResult()

                        addInitialFavoriteLocationComponent.didShowNotificationPrompt()

                        addFavoriteLocationStatusComponent.addFavoriteLocationStatusComplete()

                        promise.returnValue(informAboutNotifications)
                        return
                    }
                }

                // The reported error reuses the unknown error object but takes the code of the
                // response error and the notification message. isHandled is set to false so the
                // handler treats it as new.
                val temporaryError = AddFavoriteLocationError.unknown

                // keep the original error code
                temporaryError.code = error.code
                temporaryError.isHandled = false
                temporaryError.errorMessage = AppContext.getContext().getString(R.string.notification_could_not_set_up_error)

                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(temporaryError).waitForResult()

                // Even with the notification error, the add still counts as complete: the prompt
                // is marked shown and the promise resolves the same way as on full success.
                addInitialFavoriteLocationComponent.didShowNotificationPrompt()

                addFavoriteLocationStatusComponent.addFavoriteLocationStatusComplete()

                promise.returnValue(informAboutNotifications)
            }
            is Result.Error -> {

                // This is handled the same way as in addFavoriteLocation: the provider is told of
                // the failure, an unhandled error goes through the handler, and the flow restarts
                // from user input.
                val error = favoriteLocationAdded.error
                addFavoriteLocationDetailsProvider.failedAddingFavoriteLocation()

                if (!error.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                }

                startAddingFavoriteLocation(
                    addFavoriteLocationStatusComponent,
                    addFavoriteLocationDetailsProvider,
                    promise
                )
            }

            is Result.Cancelled -> {
            }
        }.let {}
    }
}
