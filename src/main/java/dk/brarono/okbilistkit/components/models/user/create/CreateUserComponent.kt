/*
 * Runs account creation behind a single promise. It reads a device id, asks for user details,
 * checks them locally and calls the create API. Then, depending on what the new user lacks, it
 * asks for an address, a validation or both before resolving with the logged-in user. Each step is
 * a private suspend function that awaits its collaborator and passes the same response promise to
 * the next step, so whichever step ends the path settles it. API errors send control back to the
 * credentials step, and a failed validation repeats the validation offer. Most error outcomes are
 * also reported to the tracking provider before the promise is rejected.
 */
package dk.brarono.okbilistkit.components.models.user.create

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingError
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okbilistkit.components.models.user.Invalid
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderInterface.UserInfo
import dk.brarono.okbilistkit.components.models.user.UserValidationSuggestionProviderInterface
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypesComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import dk.brarono.okbilistkit.entities.user.CreateUserValidationComponent
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okdevicekit.entities.CreateUserResponse
import dk.brarono.okdevicekit.entities.LoginLocaleUser
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import javax.inject.Provider

/**
 * Collaborators are held for the component's lifetime; the create API is reached through a
 * Provider and the error handler through a Marker, and both are cast to their concrete interfaces
 * where they are used.
 */
class CreateUserComponent(
        private val emailValidation: EmailValidationInterface,
        private val deviceIdComponent: DeviceIdComponentInterface,
        private val errorHandlerComponent: Marker,
        private val userInfoProvider: UserInfoProviderInterface,
        private val userValidationSuggestionProvider: UserValidationSuggestionProviderInterface,
        private val userTrackingProvider: UserTrackingProviderProtocol,
        private val userMessagesRefreshServiceProvider: UserMessagesRefreshServiceProviderInterface,
        private val createUserApiComponent: Provider<*>,
        private val createUserValidationComponent: CreateUserValidationComponent,
) : Component(), CreateUserComponentInterface {

    /**
     * Returns the promise at once; the result arrives through it from the steps below. Passing
     * null for the address or validation component skips that follow-up step.
     */
    override fun create(
            email: String,
            loginReason: LoginReason,
            loginTypeComponent: LoginTypesComponentInterface,
            userAddressComponent: UserAddressComponentInterface?,
            userValidationComponent: UserValidationComponentInterface?,
    ): Promise<LoginLocaleUser, UserError, Unit> {
        // One promise is handed down through every step, and the step that reaches an end of the
        // flow settles it.
        val response = Promise<LoginLocaleUser, UserError, Unit>()

        async {
            // A failed lookup and a missing device id end up the same: valueOrNull turns both into
            // null, and the flow stops with noDeviceId before any user details are requested.
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull
            if (deviceId == null) {
                userTrackingProvider.trackCreateError(UserTrackingError.userError(UserError.noDeviceId()))
                response.returnError(UserError.noDeviceId())
                return@async
            }

            // The device id stays fixed for every retry, because handleCreate loops back to
            // obtainCredentials with this same value.
            obtainCredentials(deviceId, email, loginReason, loginTypeComponent, userAddressComponent, userValidationComponent, response)
        }

        return response
    }

    /**
     * Start of the credentials loop; handleCreate calls back into it after any API error, so it
     * can run many times for one create call.
     */
    private suspend fun obtainCredentials(
            deviceId: String,
            oldEmail: String,
            loginReason: LoginReason,
            loginTypeComponent: LoginTypesComponentInterface,
            userAddressComponent: UserAddressComponentInterface?,
            userValidationComponent: UserValidationComponentInterface?,
            response: Promise<LoginLocaleUser, UserError, Unit>,
    ) {
        // The current email is passed to the details provider; a null result ends the flow with
        // UserError.cancelled, and unlike the other exits nothing is tracked.
        val userInfo = userInfoProvider.userInfo(oldEmail, loginReason).waitForResult().valueOrNull
        if (userInfo == null) {
            response.returnError(UserError.cancelled)
            return
        }

        // The email from the entered details, not oldEmail, is carried on, so a retry after an API
        // error starts from the last address entered.
        validateUserInfo(userInfo, deviceId, userInfo.email, loginReason, loginTypeComponent, userAddressComponent, userValidationComponent, response)
    }

    private suspend fun validateUserInfo(
        userInfo: UserInfo,
        deviceId: String,
        email: String,
        loginReason: LoginReason,
        loginTypeComponent: LoginTypesComponentInterface,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        response: Promise<LoginLocaleUser, UserError, Unit>
    ) {
        // Local validation runs before any network call; only an Invalid result stops the flow,
        // and any other result continues to the API.
        when (val validationResult = createUserValidationComponent.validateUserInfo(userInfo)) {
            is Invalid -> {
                // The reasons go back to the details source through onValidationError, and each
                // reason is tracked separately: an Invalid with three reasons gives three tracking
                // events but one validation error on the promise.
                userInfo.onValidationError.notify(validationResult.reasons)
                validationResult.reasons.forEach { userTrackingProvider.trackCreateError(UserTrackingError.createUserValidationError(it)) }
                response.returnError(UserError.validation())
            }
            else -> handleCreate(userInfo, deviceId, email, loginReason, loginTypeComponent, userAddressComponent, userValidationComponent, response)
        }
    }

    /**
     * Calls the create API and picks the follow-up step from what the returned user still lacks.
     */
    private suspend fun handleCreate(
            userInfo: UserInfo,
            deviceId: String,
            oldEmail: String,
            loginReason: LoginReason,
            loginTypeComponent: LoginTypesComponentInterface,
            userAddressComponent: UserAddressComponentInterface?,
            userValidationComponent: UserValidationComponentInterface?,
            response: Promise<LoginLocaleUser, UserError, Unit>,
    ) {
        // The Provider is asked for an instance on each attempt and its result is cast to
        // UserApiComponentInterface; password and name come from the entered details, the email
        // from the parameter.
        val userResponse = (createUserApiComponent.get() as UserApiComponentInterface).create(deviceId, oldEmail, userInfo.password, userInfo.name).waitForResult()

        // A null error is read as success, and the value is then taken with a non-null assertion.
        val error = userResponse.errorOrNull as UserRequestError?

        if (error == null) {
            val user = (userResponse.valueOrNull as CreateUserResponse?)!!.user
            // A user with no userAddress counts as having no address, the same as
            // hasCustomerAddress being false.
            val hasAddress = user.userAddress?.hasCustomerAddress ?: false

            // Branches are checked in order, so the combined case must come first. With both
            // components given, hasAddress false, isValidated false and validationRequired true,
            // the first branch runs. The same with validationRequired false takes the second,
            // address only. With no address component and an unvalidated user needing validation,
            // the third runs. Anything else, such as a validated user with a customer address,
            // resolves at once.
            when {
                userAddressComponent != null && !hasAddress && userValidationComponent != null && !user.isValidated && user.validationRequired
                -> obtainAddressAndValidation(loginReason, userAddressComponent, userValidationComponent, response, userInfo.email, user)
                userAddressComponent != null && !hasAddress
                -> obtainAddress(loginReason, userAddressComponent, response, userInfo.email, user)
                userValidationComponent != null && !user.isValidated && user.validationRequired
                -> obtainValidation(loginReason, userValidationComponent, response, userInfo.email, user)
                else
                -> handleSuccess(loginReason, user, hasAddress, response)
            }
            return
        }

        // Unhandled errors are tracked and passed to the error handler; in both cases the credentials are asked for again
        if (!error.isHandled) {
            // The recovery result is awaited but not inspected; whatever it returns, the flow goes
            // on to ask for credentials again.
            userTrackingProvider.trackCreateError(UserTrackingError.requestError(error))
            (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
        }
        obtainCredentials(deviceId, oldEmail, loginReason, loginTypeComponent, userAddressComponent, userValidationComponent, response)
    }

    private suspend fun obtainAddress(
            loginReason: LoginReason,
            userAddressComponent: UserAddressComponentInterface,
            response: Promise<LoginLocaleUser, UserError, Unit>,
            email: String,
            user: User,
    ) {
        // A null or failed address result counts as no address.
        val hasAddress = userAddressComponent.address(user.name, email, false, loginReason).waitForResult().valueOrNull ?: false
        when {
            hasAddress
            -> handleSuccess(loginReason, user, hasAddress, response)
            else -> {
                // The error carries the created user with false for the address, so the caller
                // still gets the new user even though the flow did not finish.
                val error = UserError.userWithoutAddress(LocalUser(user, false))
                userTrackingProvider.trackCreateError(UserTrackingError.userError(error))
                response.returnError(error)
            }
        }
    }

    /**
     * For users missing both address and validation: the address is asked for first, and
     * validation is offered only once an address was given.
     */
    private suspend fun obtainAddressAndValidation(
            loginReason: LoginReason,
            userAddressComponent: UserAddressComponentInterface,
            userValidationComponent: UserValidationComponentInterface,
            response: Promise<LoginLocaleUser, UserError, Unit>,
            email: String,
            user: User,
    ) {
        val hasAddress = userAddressComponent.address(user.name, email, false, loginReason).waitForResult().valueOrNull ?: false
        when {
            !hasAddress
            -> {
                val userError = UserError.userWithoutAddressAndValidation(LocalUser(user, false))
                userTrackingProvider.trackCreateError(UserTrackingError.userError(userError))
                // Declining the address also records a validate-later choice, since validation is
                // never offered on this path.
                userTrackingProvider.trackUserChoseToValidateLater()

                response.returnError(userError)
            }
            else
            -> {
                // Validate-now is tracked as soon as the address exists, before the user has
                // answered the validation suggestion.
                userTrackingProvider.trackUserChoseToValidateNow()
                // A null or failed suggestion result counts as declining.
                val wantValidation = userValidationSuggestionProvider.suggestValidation().waitForResult().valueOrNull ?: false
                when {
                    !wantValidation
                    -> {
                        val error = UserError.userWithoutValidation(LocalUser(user, hasAddress))
                        userTrackingProvider.trackCreateError(UserTrackingError.userError(error))
                        response.returnError(error)
                    }
                    else
                    -> when (userValidationComponent.validateUser(user.token).waitForResult().errorOrNull) {
                        null -> handleSuccess(loginReason, user, hasAddress, response)
                        else -> {
                            // This error is only tracked; the flow continues in obtainValidation,
                            // which asks again whether to validate and settles the promise there.
                            val userError = UserError.userWithoutValidation(LocalUser(user, hasAddress))
                            userTrackingProvider.trackCreateError(UserTrackingError.userError(userError))

                            obtainValidation(loginReason, userValidationComponent, response, email, user)
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers validation and calls itself again after a failed attempt, so it repeats until the
     * user declines or validation succeeds, with a fresh suggestion each round.
     */
    private suspend fun obtainValidation(
            loginReason: LoginReason,
            userValidationComponent: UserValidationComponentInterface,
            response: Promise<LoginLocaleUser, UserError, Unit>,
            email: String,
            user: User,
    ) {
        val wantValidation = userValidationSuggestionProvider.suggestValidation().waitForResult().valueOrNull ?: false
        when {
            !wantValidation
            -> {
                // The address flag here comes from whether userAddress is present, not from
                // hasCustomerAddress as in handleCreate, so a user whose userAddress exists
                // without a customer address is reported with true.
                val error = UserError.userWithoutValidation(LocalUser(user, user.userAddress != null))
                userTrackingProvider.trackCreateError(UserTrackingError.userError(error))
                userTrackingProvider.trackUserChoseToValidateLater()
                response.returnError(error)
            }
            else
            -> {
                userTrackingProvider.trackUserChoseToValidateNow()
                // Validation is requested with the new user's token; only the error part of the
                // result is read, and null means success.
                when (userValidationComponent.validateUser(user.token).waitForResult().errorOrNull) {
                    null -> handleSuccess(loginReason, user, user.userAddress != null, response)
                    else -> {
                        // A failed validation offers the validation again
                        val error = UserError.userWithoutValidation(LocalUser(user, user.userAddress != null))
                        userTrackingProvider.trackCreateError(UserTrackingError.userError(error))
                        obtainValidation(loginReason, userValidationComponent, response, email, user)
                    }
                }
            }
        }
    }

    /**
     * Ends the flow successfully: records completion, calls invalidateAPIMessages, then resolves
     * the promise. Every caller passes a non-null hasAddress; a null would fall back to false.
     */
    private fun handleSuccess(loginReason: LoginReason, user: User, hasAddress: Boolean?, response: Promise<LoginLocaleUser, UserError, Unit>) {
        userTrackingProvider.trackCreateComplete()
        userMessagesRefreshServiceProvider.invalidateAPIMessages()
        response.returnValue(LoginLocaleUser(user, hasAddress ?: false))
    }
}
