/*
 * Obtains an address from the address provider, checks it, joins its street parts into one line
 * and registers it through a user API instance taken from the provider on each attempt. address()
 * looks up the app id on a background coroutine, then acquireAddress() calls itself again after
 * every invalid address or failed registration, running error recovery first. The single caller
 * promise is resolved only on success, or with a cancelled error when the app id or the address
 * provider fails.
 */
package dk.brarono.okbilistkit.components.models.user.address

import app.bindings.AppContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import app.errorlog.AppErrorLog
import reporting.WorkRequestContext
import javax.inject.Provider
import app.errors.ErrorHandlerComponent
import app.errors.Marker

/**
 * Component that acquires the user's address and registers it with the user API
 */
class UserAddressComponent(
    private val errorHandlerComponent: Marker,
    private val addressProvider: UserAddressProviderInterface,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
    private val userTrackingProvider: UserTrackingProviderProtocol,
    private val createUserApiComponent: Provider<*>,
) : Component(), UserAddressComponentInterface {

    /**
     * Returns at once; the result arrives later through the promise: true after a successful
     * registration, or a UserAddressError.cancelled error.
     */
    override fun address(
        name: String,
        email: String,
        isExistingUser: Boolean,
        loginReason: LoginReason,
    ): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        async {
            // Suspends until the app id lookup finishes; an error or an empty result both end in
            // null here.
            val appId = appIdentificationComponent.appId()
                    .waitForResult().valueOrNull

            if (appId == null) {
                promise.returnError(UserAddressError.cancelled())
                return@async
            }

            acquireAddress(name, loginReason, email, promise, appId, isExistingUser)
        }

        return promise
    }

    /**
     * Every retry passes the same response promise along, so only the final outcome resolves it.
     */
    private suspend fun acquireAddress(
        name: String,
        loginReason: LoginReason,
        email: String,
        response: Promise<Boolean, Throwable, Any?>,
        appId: String,
        isExistingUser: Boolean,
    ) {
        val addressResult = addressProvider.address().waitForResult()
        // A provider failure ends the flow instead of retrying, so the user can leave address
        // entry.
        if (addressResult.errorOrNull != null) {
            val error = UserAddressError.cancelled()
            // This is the same flag that is checked below before recovery is run, marking this
            // error as needing no further recovery handling.
            error.isHandled = true
            response.returnError(error)
        } else {
            // Safe only because a result with no error is expected to carry a value.
            val address = addressResult.valueOrNull!!
            if (address.isAddressValid()) {
                // A null zip code also fails here, because the null-safe chain yields null, which
                // is not 4. For example, 800 gives "800" (length 3) and triggers a retry, while
                // 2100 passes.
                if (address.zipCode?.toString()?.length != 4) {
                    (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(ZipCodeNotValid())
                        .waitForResult()

                    // Code 20009 is used both in the log and in the message shown to the user, so
                    // the two can be matched.
                    val log = AppErrorLog(
                        errorType = AppErrorLogErrorType.InternalAppError,
                        action = "Attempted to validate postal code",
                        description = "The postal code failed validation",
                        errorCode = 20009,
                        errorMessagePresentedToUser = AppContext.current().getString(
                            R.string.address_info_incorrect,
                            20009.toString(),
                        ),
                    )
                    WorkRequestContext(AppContext.current(), 1).logToRemote(log)

                    // Starts over from the address provider. The return stops this call from going
                    // on to register the rejected address.
                    acquireAddress(name, loginReason, email, response, appId, isExistingUser)
                    return
                }

                // Generate connected address
                val mainAddress = String() + address.streetName + " " + address.streetNumber
                // Optional parts are appended with single spaces only when present. For example,
                // streetName "Main", number 5, letter "B", floor null and side "tv" give "Main 5 B
                // tv".
                val streetAddress1 = address.streetLetter?.let { mainAddress + " " + it }
                    ?: mainAddress
                val streetAddress2 = address.floor?.let { streetAddress1 + " " + it }
                    ?: streetAddress1
                val streetAddress3 = address.side?.let { streetAddress2 + " " + it }
                    ?: streetAddress2

                // Send the final address to the api
                val interactor = createUserApiComponent.get() as UserApiComponentInterface

                // By this point the zip code check above has passed, so the non-null assertion on
                // zipCode holds.
                val response2 = interactor.registerAddress(
                    name = name,
                    streetNameAndNumber = streetAddress3,
                    zipcode = address.zipCode!!,
                    email = email,
                    newsLetterPermission = address.newsLetterPermission,
                    appId = appId,
                ).waitForResult()

                // Any registration error must be a UserRequestError; another type would throw a
                // ClassCastException at this cast.
                val errorResult = response2.errorOrNull as UserRequestError?

                if (errorResult == null) {
                    // track the permission selected
                    userTrackingProvider.trackAddressInputComplete()
                    userTrackingProvider.trackNewsletterPermission(address.newsLetterPermission)
                    // Successfully submitted
                    response.returnValue(true)
                } else {
                    // Recovery runs only for errors that are not yet handled, which avoids a
                    // second prompt for the same failure.
                    if (!errorResult.isHandled) {
                        (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(errorResult)
                            .waitForResult()
                    }
                    // After a failed registration the whole acquisition is repeated, so a new
                    // address is requested before trying again.
                    acquireAddress(name, loginReason, email, response, appId, isExistingUser)
                }
            } else {
                (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(AddressNotValid())
                    .waitForResult()

                // Same logging pattern as the zip code branch, but with code 20008 for a failed
                // validity check on the whole address.
                val log = AppErrorLog(
                    errorType = AppErrorLogErrorType.InternalAppError,
                    action = "Attempted to validate address",
                    description = "The address failed validation",
                    errorCode = 20008,
                    errorMessagePresentedToUser = AppContext.current().getString(
                        R.string.address_info_incorrect,
                        20008.toString(),
                    ),
                )
                WorkRequestContext(AppContext.current(), 1).logToRemote(log)

                // Loop Back
                acquireAddress(name, loginReason, email, response, appId, isExistingUser)
            }
        }
    }
}
