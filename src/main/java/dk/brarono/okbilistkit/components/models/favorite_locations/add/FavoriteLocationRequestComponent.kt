/*
 * Wraps the favorite-location calls on apiComponent in Promise-returning methods: add, update and
 * delete a location, and add or remove a notification on one. Each method makes a new promise,
 * builds a request object inside an async block, passes the apiComponent call to request, and
 * settles the promise from the Result it gets back. A defined API error keeps its code in the
 * method's own error type, any other error becomes that type's unknown, and cancellation cancels
 * the promise. addFavoriteLocationAndEnableNotification chains two of these calls, taking the
 * token of the new location before it adds a parking-arrival notification.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import androidx.compose.runtime.internal.StabilityInferred
import app.network.retrofit.RetroPromise
import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.errors.AddFavoriteLocationRequestError
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import java.net.URLEncoder

/**
 * Holds no state of its own beyond apiComponent, so concurrent calls share nothing but that
 * wrapper; request and async are inherited from ApiComponent.
 */
@StabilityInferred(parameters = 0)
class FavoriteLocationRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), FavoriteLocationRequestComponentInterface {

    /**
     * Resolves with the created device data. A defined API error keeps its code; any other error
     * from the request, or a success with no value, becomes AddFavoriteLocationRequestError.unknown.
     * For example, the name "Home
     * office\n" is sent as "Home%20office".
     */
    override fun addFavoriteLocation(deviceId: String, favoriteLocationCreationData: FavoriteLocationCreationData): Promise<AddFavoriteLocationResponse, AddFavoriteLocationRequestError, Any?> {
        // A new promise per call; callers get the outcome only through it, since nothing is
        // returned from inside the async block.
        val promise = Promise<AddFavoriteLocationResponse, AddFavoriteLocationRequestError, Any?>()
        async {
            // The name is URL-encoded with spaces as %20 and encoded line breaks removed
            val favoriteLocationRequest = AddFavoriteLocationRequest(
                deviceId,
                favoriteLocationCreationData.type,
                URLEncoder.encode(favoriteLocationCreationData.name, "UTF-8").replace("+", "%20").replace("%0A", ""),
                favoriteLocationCreationData.address,
                favoriteLocationCreationData.location.latitude.toString(),
                favoriteLocationCreationData.location.longitude.toString()
            )

            // Unlike the other methods, a success is read through valueOrNull, so an empty success
            // body is turned into the unknown error below instead of being passed on.
            val result = request<AddFavoriteLocationResponse>(apiComponent.addFavoriteLocation(favoriteLocationRequest))

            // Exactly one of returnValue, returnError or cancel is called on each branch, so the
            // promise is settled once.
            when (result) {
                is Result.Success -> result.valueOrNull?.let {
                    // The let returns the result of returnValue, so the elvis fallback runs only
                    // when valueOrNull was null.
                    promise.returnValue(it)
                } ?: promise.returnError(AddFavoriteLocationRequestError.unknown)
                is Result.Error -> when (val error = result.error) {
                    is APIDictionaryComponentError.definedApiError -> promise.returnError(
                        AddFavoriteLocationRequestError.definedApiError(error.code)
                    )
                    else -> promise.returnError(AddFavoriteLocationRequestError.unknown)
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Creates a location and then adds a parking-arrival notification for it, resolving with
     * either both results or just the location plus the notification error.
     */
    override fun addFavoriteLocationAndEnableNotification(deviceId: String, favoriteLocationCreationData: FavoriteLocationCreationData): Promise<FavoriteLocationCombinedCreationResponse, FavoriteLocationCombinedCreationRequestError, Any?> {
        val promise = Promise<FavoriteLocationCombinedCreationResponse, FavoriteLocationCombinedCreationRequestError, Any?>()
        async {

            // Reuses addFavoriteLocation, so the name encoding and its error mapping apply here
            // too; the combined error below keeps only definedApiError codes.
            val result = addFavoriteLocation(deviceId, favoriteLocationCreationData).waitForResult()

            when (result) {
                is Result.Success -> {
                    val deviceData = result.value
                    // Only the first entry of the returned device's list is checked; the code
                    // takes it to be the location just added.
                    val firstFavoriteLocation = deviceData.device.favoriteLocations.firstOrNull()

                    // The match is by address only, so if the first entry has another address the
                    // whole call fails with unknown and no notification is attempted, even though
                    // the add request itself succeeded.
                    if (firstFavoriteLocation == null || firstFavoriteLocation.address != favoriteLocationCreationData.address) {
                        promise.returnError(FavoriteLocationCombinedCreationRequestError.unknown)
                        return@async
                    }

                    // The notification is tied to the location by the token the server returned,
                    // not by anything the caller supplied.
                    val notificationAddResult = addFavoriteLocationNotification(
                        deviceId,
                        firstFavoriteLocation.token,
                        FavoriteLocationNotification.FavoriteLocationNotificationType.parkingArrival
                    ).waitForResult()

                    // A failed notification does not fail the combined call; the location already
                    // exists on the server at this point.
                    when (notificationAddResult) {
                        is Result.Success -> {
                            promise.returnValue(
                                FavoriteLocationCombinedCreationResponse.addedFavoriteLocationAndNotification(
                                    notificationAddResult.value
                                )
                            )
                        }
                        is Result.Error -> {
                            // Returned as a value, not an error, so callers must check which
                            // response case they received to learn the notification was not added.
                            promise.returnValue(
                                FavoriteLocationCombinedCreationResponse.addedFavoriteLocation(
                                    deviceData,
                                    notificationAddResult.error
                                )
                            )
                        }
                        is Result.Cancelled -> promise.cancel()
                    }
                }
                is Result.Error -> {
                    // Here the error is already an AddFavoriteLocationRequestError, so the match
                    // is on that type's definedApiError, not on APIDictionaryComponentError.
                    when (val error = result.error) {
                        is AddFavoriteLocationRequestError.definedApiError -> {
                            promise.returnError(
                                FavoriteLocationCombinedCreationRequestError.definedApiError(error.code)
                            )
                        }
                        else -> promise.returnError(FavoriteLocationCombinedCreationRequestError.unknown)
                    }
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Takes deviceId before token, while the request object below takes token first.
     */
    override fun addFavoriteLocationNotification(deviceId: String, token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<FavoriteLocationAddNotificationResponse, FavoriteLocationAddNotificationRequestError, Any?> {
        val promise = Promise<FavoriteLocationAddNotificationResponse, FavoriteLocationAddNotificationRequestError, Any?>()
        async {
            // The notification type is sent as its rawValue, not as the enum itself.
            val favoriteLocationAddNotificationRequest = FavoriteLocationAddNotificationRequest(
                token, deviceId, type.rawValue
            )

            // Same error mapping as the other single calls: a definedApiError code is kept, every
            // other error becomes unknown.
            val result = request<FavoriteLocationAddNotificationResponse>(apiComponent.addFavoriteLocationNotification(favoriteLocationAddNotificationRequest))

            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                is Result.Error -> {
                    when (val error = result.error) {
                        is APIDictionaryComponentError.definedApiError -> promise.returnError(
                            FavoriteLocationAddNotificationRequestError.definedApiError(error.code)
                        )
                        else -> promise.returnError(FavoriteLocationAddNotificationRequestError.unknown)
                    }
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Unlike the notification methods, the parameter order here, token then deviceId, matches the
     * request constructor.
     */
    override fun deleteFavoriteLocation(token: String, deviceId: String): Promise<DeleteFavoriteLocationResponse, FavoriteLocationDeleteRequestError, Any?> {
        val promise = Promise<DeleteFavoriteLocationResponse, FavoriteLocationDeleteRequestError, Any?>()
        async {
            // Only the token and device id are sent; the location's other fields are not needed to
            // delete it.
            val favoriteLocationDeleteRequest = DeleteFavoriteLocationRequest(
                token, deviceId
            )

            val result = request<DeleteFavoriteLocationResponse>(apiComponent.deleteFavoriteLocation(favoriteLocationDeleteRequest))

            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                is Result.Error -> {
                    when (val error = result.error) {
                        is APIDictionaryComponentError.definedApiError -> promise.returnError(
                            FavoriteLocationDeleteRequestError.definedApiError(error.code)
                        )
                        else -> promise.returnError(FavoriteLocationDeleteRequestError.unknown)
                    }
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Mirrors addFavoriteLocationNotification, with deviceId and token again swapped when the
     * request is built.
     */
    override fun removeFavoriteLocationNotification(deviceId: String, token: String, type: FavoriteLocationNotification.FavoriteLocationNotificationType): Promise<FavoriteLocationRemoveNotificationResponse, FavoriteLocationRemoveNotificationRequestError, Any?> {
        val promise = Promise<FavoriteLocationRemoveNotificationResponse, FavoriteLocationRemoveNotificationRequestError, Any?>()
        async {
            // Both the token and the rawValue of the type are needed, so a location can lose one
            // notification type while keeping others.
            val favoriteLocationRemoveNotificationRequest = FavoriteLocationRemoveNotificationRequest(
                token, deviceId, type.rawValue
            )

            val result = request<FavoriteLocationRemoveNotificationResponse>(apiComponent.removeFavoriteLocationNotification(favoriteLocationRemoveNotificationRequest))

            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                is Result.Error -> {
                    when (val error = result.error) {
                        is APIDictionaryComponentError.definedApiError -> promise.returnError(
                            FavoriteLocationRemoveNotificationRequestError.definedApiError(error.code)
                        )
                        else -> promise.returnError(FavoriteLocationRemoveNotificationRequestError.unknown)
                    }
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Sends the whole location back, including its token, so the server can tell which stored
     * entry to overwrite.
     */
    override fun updateFavoriteLocation(deviceId: String, favoriteLocation: FavoriteLocation): Promise<UpdateFavoriteLocationResponse, FavoriteLocationUpdateRequestError, Any?> {
        val promise = Promise<UpdateFavoriteLocationResponse, FavoriteLocationUpdateRequestError, Any?>()
        async {
            // The name gets the same encoding as in addFavoriteLocation; a literal plus is encoded
            // as %2B first, so "A+B C" becomes "A%2BB+C" and then "A%2BB%20C", while non-ASCII
            // text is UTF-8 percent-encoded, e.g. "Café" becomes "Caf%C3%A9".
            val favoriteLocationUpdateRequest = UpdateFavoriteLocationRequest(
                deviceId,
                favoriteLocation.type,
                favoriteLocation.token,
                URLEncoder.encode(favoriteLocation.name, "UTF-8").replace("+", "%20").replace("%0A", ""),
                favoriteLocation.address,
                favoriteLocation.latitude.toString(),
                favoriteLocation.longitude.toString()
            )

            // Coordinates are sent as the toString form of latitude and longitude rather than as
            // numbers.
            val result = request<UpdateFavoriteLocationResponse>(apiComponent.updateFavoriteLocation(favoriteLocationUpdateRequest))

            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                is Result.Error -> {
                    when (val error = result.error) {
                        is APIDictionaryComponentError.definedApiError -> promise.returnError(
                            FavoriteLocationUpdateRequestError.definedApiError(error.code)
                        )
                        else -> promise.returnError(FavoriteLocationUpdateRequestError.unknown)
                    }
                }
                is Result.Cancelled -> promise.cancel()
            }
        }
        return promise
    }

    /**
     * Declares the five endpoint calls, each taking one request object and returning a
     * RetroPromise; the names match the calls made on apiComponent above.
     */
    interface FavoriteLocationServiceInterface {
        fun addFavoriteLocation(registerFavoriteLocationRequest: AddFavoriteLocationRequest): RetroPromise
        fun deleteFavoriteLocation(deleteFavoriteLocationRequest: DeleteFavoriteLocationRequest): RetroPromise
        fun updateFavoriteLocation(updateFavoriteLocationRequest: UpdateFavoriteLocationRequest): RetroPromise
        fun addFavoriteLocationNotification(favoriteLocationAddNotificationRequest: FavoriteLocationAddNotificationRequest): RetroPromise
        fun removeFavoriteLocationNotification(favoriteLocationRemoveNotificationRequest: FavoriteLocationRemoveNotificationRequest): RetroPromise
    }
}
