/*
 * Runs the login of an existing user and settles one shared Promise with a LoginLocaleUser, a
 * CreateNewProfileAction marker or a UserError. Each public entry point first resolves the device
 * id and then hands that promise down a chain of suspend steps. Each step awaits a provider or API
 * Promise before choosing the next one. A normal login asks a credential provider for an email and
 * password, rejects a blank password, and calls the login API. On success it may ask for a missing
 * address or validation before handleSuccess, and a failed login loops back to asking for
 * credentials. The reset branches request a reset through the API and the reset-order provider,
 * and loginWithPasswordReset can later finish a login promise still held in
 * responseFromNormalLoginFlow by setting a new password and logging in with it.
 */
package dk.brarono.okbilistkit.components.models.user.login

import coroutinescope.CoroutineLauncher
import kotlin.coroutines.EmptyCoroutineContext
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingError
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okbilistkit.components.models.user.CreateNewProfileAction
import dk.brarono.okbilistkit.components.models.user.Credentials
import dk.brarono.okbilistkit.components.models.user.RequestPasswordReset
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserFirstLoginProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.UserPasswordProviderResult
import dk.brarono.okbilistkit.components.models.user.UserValidationSuggestionProviderInterface
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPassword
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordResponse
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.OrderNewPasswordProviderInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason
import dk.brarono.okbilistkit.components.models.user.forgot_password.di.ForgotPasswordInOkBilistEntryPoint
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.login_type.UserInfoValidationError
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.LoginLocaleUser
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.logging2.Logger2
import javax.inject.Provider

/** Logs a user in with email and password, including the password reset and magic link flows. */
class LoginUserComponent(
    private val deviceIdComponent: DeviceIdComponentInterface,
    private val errorHandlerComponent: Marker,
    private val userPasswordProvider: UserPasswordProviderInterface,
    private val orderNewPasswordProvider: OrderNewPasswordProviderInterface,
    private val userFirstLoginProvider: UserFirstLoginProviderInterface,
    private val userValidationSuggestionProvider: UserValidationSuggestionProviderInterface,
    private val userTrackingProvider: UserTrackingProviderProtocol,
    private val createUserApiComponent: Provider<*>,
    private val userEmailProvider: UserEmailProviderInterface,
    private val cachedEmailProviderForNewPassword: CachedEmailProviderForNewPassword =
        ForgotPasswordInOkBilistEntryPoint.entry.cachedEmailProviderForNewPassword,
    private val enterNewPasswordProvider: EnterNewPasswordProviderInterface
) : Component(), LoginUserComponentInterface {

    /**
     * Creation contract that builds a LoginUserComponent from a navigation presenter creator, a
     * login step item creator and an email provider.
     */
    interface Factory {
        fun create(
                navigationPresenterCreator: NavigationPresenterCreator,
                loginNavigationStepItemsCreator: LoginNavigationItemsCreatorProtocol,
                userEmailProviderInterface: UserEmailProviderInterface,
        ): LoginUserComponent
    }

    /**
     * Resolved once, when the component is constructed, by calling get on the untyped Provider and
     * casting the result. The provider must therefore supply a UserApiComponentInterface, or
     * construction fails.
     */
    private val userApiComponent: UserApiComponentInterface =
            createUserApiComponent.get() as UserApiComponentInterface

    // Set when a new password is requested in createPassword.
    private var cachedPasswordResetEmail: String? = null

    /** Response of the running normal login flow, reused by [loginWithPasswordReset]. */
    private var responseFromNormalLoginFlow: Promise<Any?, Throwable, Any?>? = null

    /**
     * Asks enterNewPasswordProvider for a new password under the reset token, then logs in with it
     * through handleLogin. Errors from the provider go to handleErrorCallback rather than to the
     * promise, so the caller chooses between retrying and failing.
     */
    private suspend fun changePassword(
        email: String,
        resetPasswordToken: String,
        deviceId: String,
        showWarningCancelError: Boolean,
        loginPromise: Promise<Any?, Throwable, Any?>,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        handleErrorCallback: (EnterNewPasswordError) -> Unit
    ) {
        // showWarningCancelError is passed straight through: loginWithPasswordReset passes true
        // when it has a cached email, and requestEmail passes false.
        val response = enterNewPasswordProvider.enterNewPassword(
                resetPasswordToken,
                showWarningCancelError
        ).waitForResult()

        // Besides Success and Error, any other Result outcome takes the else branch and fails the
        // login promise with cancelledByResetPassword.
        val data = when (response) {
            is Result.Success -> response.value as EnterNewPasswordResponse
            is Result.Error -> {
                // The promise is left open here, so the callback has to settle it or start another
                // attempt. requestEmail does the latter by relaunching itself with the same
                // promise.
                handleErrorCallback(response.error as EnterNewPasswordError)
                return
            }
            else -> {
                loginPromise.returnError(UserError.cancelledByResetPassword)
                return
            }
        }

        // The token rides inside the reason so that handleSuccess can report
        // isLoginFromResetPassword = true and hand the same token back in passwordToken.
        val loginReason = LoginReason.resetPassword(
                token = resetPasswordToken
        )
        val password = data.password

        // The email comes from the caller, either cached or just entered, and the password from
        // the provider response. The login therefore uses the address the reset was started for.
        this@LoginUserComponent.handleLogin(
                additionalLoginTypeInformation = additionalLoginTypeInformation,
                deviceId = deviceId,
                loginReason = loginReason,
                userAddressComponent = userAddressComponent,
                userValidationComponent = userValidationComponent,
                response = loginPromise,
                email = email,
                password = password,
                cardName = null
        )
    }

    /**
     * Magic-link step: asks the user API to send a reset for the email, then opens the reset-order
     * step with the CreatePassword reason. Every path here ends the promise with an error or a
     * cancel, never with a user. Logging in happens through a later loginWithPasswordReset call
     * with its own promise.
     */
    private suspend fun createPassword(
        deviceId: String,
        email: String,
        response: Promise<Any?, Throwable, Any?>
    ) {
        val requestPasswordResetResponse = this.userApiComponent.requestPasswordReset(
                deviceId,
                email
        ).waitForResult()

        // Any non-success outcome is read as a failure that carries a UserRequestError; the !! and
        // the cast require that error to be present and of that type.
        if (requestPasswordResetResponse !is Result.Success) {
            val error = requestPasswordResetResponse.errorOrNull!! as UserRequestError

            this.userTrackingProvider.trackLoginError(
                    error = UserTrackingError.requestError(error)
            )

            // The flag is set to false before the error is passed to recoverFromErrorReversed.
            // handleLogin reads the same flag to decide whether to track and recover.
            error.isHandled = false
            (this.errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(
                    error
            ).waitForResult()

            // The caller does not receive the request error itself, only a cancellation that is
            // also marked as not handled.
            val cancelledLoginError = UserError.cancelled
            cancelledLoginError.isHandled = false

            response.returnError(cancelledLoginError)
            return
        }

        this.cachedPasswordResetEmail = email

        val passwordResetResponse = this.orderNewPasswordProvider.requestReset(
                reason = PasswordResetRequestReason.CreatePassword
        ).waitForResult()

        // Whatever the reset-order step reports, this flow ends here. Success and Error both give
        // UserError.cancelled, and any other outcome cancels the promise itself.
        when (passwordResetResponse) {
            is Result.Success, is Result.Error -> {
                response.returnError(UserError.cancelled)
                return
            }
            else -> {
                response.cancel()
                return
            }
        }
    }

    /**
     * Fetches the device id, or settles the promise with noDeviceId and returns null so that
     * callers can stop with ?: return@async. Only valueOrNull is checked, so an error result and a
     * success with a null value take the same path.
     */
    private suspend fun deviceId(
            response: Promise<Any?, Throwable, Any?>
    ) : String? {

        val deviceRequestResult = this.deviceIdComponent.deviceId().waitForResult()

        val deviceId = deviceRequestResult.valueOrNull

        if (deviceId == null) {
            this.userTrackingProvider.trackLoginError(
                    error = UserTrackingError.userError(UserError.noDeviceId())
            )

            response.returnError(
                    UserError.noDeviceId()
            )

            return null
        }

        return deviceId
    }

    /**
     * Calls the login API and chooses the next step. On failure it goes back to obtainCredentials
     * with isFirstLogin = false, so the retry always uses userPasswordProvider with the same email
     * offered again. That gives a loop that ends only when a login succeeds or a provider ends the
     * flow.
     */
    private suspend fun handleLogin(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        cardName: String?,
        deviceId: String,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        response: Promise<Any?, Throwable, Any?>,
        email: String,
        password: String
    ) {
        val loginResult = this.userApiComponent.login(
                deviceId = deviceId,
                email = email,
                password = password
        ).waitForResult()

        // Success is decided only by the absence of an error. When there is none, valueOrNull!!
        // must hold a LoginUserResponse.
        val error = loginResult.errorOrNull as UserRequestError?

        if (error == null) {
            val responseResult = loginResult.valueOrNull!! as LoginUserResponse

            val user = responseResult.user
            // True only when userAddress exists and its hasCustomerAddress is true; a null
            // userAddress counts as no address.
            val hasAddress = user.userAddress?.hasCustomerAddress == true

            // The combined branch has to come first, or a user missing both would get only the
            // address step. Example: with both components given, no customer address, isValidated
            // false and validationRequired true, the flow goes to obtainAddressAndValidation.
            if (userAddressComponent != null && !hasAddress && userValidationComponent != null && !user.isValidated && user.validationRequired) {
                this.obtainAddressAndValidation(
                        loginReason = loginReason,
                        userAddressComponent = userAddressComponent,
                        userValidationComponent = userValidationComponent,
                        response = response,
                        email = email,
                        user = user
                )
            } else if (userAddressComponent != null && !hasAddress) {
                // Reached when the address is missing and either validation is not needed or no
                // validation component was given.
                this.obtainAddress(
                        loginReason = loginReason,
                        userAddressComponent = userAddressComponent,
                        response = response,
                        email = email,
                        user = user
                )
            } else if (userValidationComponent != null && !user.isValidated && user.validationRequired) {
                // Reached when the address is present or no address component was given, and
                // validation is still required.
                this.obtainValidation(
                        loginReason = loginReason,
                        userValidationComponent = userValidationComponent,
                        response = response,
                        email = email,
                        user = user
                )
            } else {
                // Also the path when both components are null, whatever the user's address or
                // validation state.
                this.handleSuccess(
                        loginReason = loginReason,
                        user = user,
                        hasAddress = hasAddress,
                        response = response
                )
            }

        } else {
            // Logs the raw request error before deciding whether to track it.
            Logger2.autoStartLogger.log("[DeviceKotlinX] " + error)

            // An error already marked as handled skips tracking and recovery, but the flow still
            // loops back for credentials.
            if (!error.isHandled) {
                this.userTrackingProvider.trackLoginError(
                        error = UserTrackingError.requestError(error)
                )
                (this.errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(
                        error
                ).waitForResult()
            }

            this.obtainCredentials(
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    deviceId = deviceId,
                    loginReason = loginReason,
                    oldEmail = email,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    isFirstLogin = false,
                    cardName = cardName
            )
        }
    }

    /**
     * Handle a successful login, the end result for the login flow.
     */
    private fun handleSuccess(
        loginReason: LoginReason,
        user: User,
        hasAddress: Boolean,
        response: Promise<Any?, Throwable, Any?>
    ) {
        this.userTrackingProvider.trackLoginComplete()

        // Clears the shared cached email on every success, so a later loginWithPasswordReset does
        // not pick up this address through getCachedEmail.
        this.cachedEmailProviderForNewPassword.clearCachedEmail()

        val needPasswordReset = loginReason is LoginReason.resetPassword

        // Example: with reason resetPassword(token = "t1") the result has isLoginFromResetPassword
        // = true and passwordToken = "t1"; any other reason gives false and null.
        response.returnValue(
                LoginLocaleUser(
                        remoteUser = user,
                        hasSubmittedAddress = hasAddress,
                        isLoginFromResetPassword = needPasswordReset,
                        passwordToken = (loginReason as? LoginReason.resetPassword)?.token
                )
        )
    }

    /**
     * Asks the address component for an address as an existing user, and counts only a true result
     * as success. False, null or an error settles the promise with userWithoutAddress, whose
     * LocalUser still carries the logged-in remote user with hasSubmittedAddress = false.
     */
    private suspend fun obtainAddress(
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface,
        response: Promise<Any?, Throwable, Any?>,
        email: String,
        user: User
    ) {
        val sendToAjdResponse = userAddressComponent.address(
                name = user.name,
                email = email,
                isExistingUser = true,
                loginReason = loginReason
        ).waitForResult()

        val addressOrNull = sendToAjdResponse.valueOrNull

        // In this branch hasAddress is always true.
        if (addressOrNull != null && addressOrNull) {
            this.handleSuccess(
                    loginReason = loginReason,
                    user = user,
                    hasAddress = addressOrNull,
                    response = response
            )
        } else {
            val error = UserError.userWithoutAddress(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = false)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            response.returnError(
                    error
            )
        }
    }

    /**
     * Runs the address step and then the validation step. A missing address ends the flow as
     * userWithoutAddressAndValidation, tracked as a choice to validate later, and the user is
     * never asked about validation.
     */
    private suspend fun obtainAddressAndValidation(
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface,
        userValidationComponent: UserValidationComponentInterface,
        response: Promise<Any?, Throwable, Any?>,
        email: String,
        user: User
    ) {
        val sendToAjdResponse = userAddressComponent.address(
                name = user.name,
                email = email,
                isExistingUser = true,
                loginReason = loginReason
        ).waitForResult()

        val addressOrNull = sendToAjdResponse.valueOrNull

        // Null, meaning an error or no value, and false are both treated as no address.
        if (addressOrNull == null || !addressOrNull) {
            val error = UserError.userWithoutAddressAndValidation(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = false)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            this.userTrackingProvider.trackUserChoseToValidateLater()
            response.returnError(error)

            return
        }

        // Tracked as validate-now as soon as the address is given, before the user answers the
        // validation suggestion.
        this.userTrackingProvider.trackUserChoseToValidateNow()

        val validationResponse = this.userValidationSuggestionProvider.suggestValidation().waitForResult()
        val validationOrNull = validationResponse.valueOrNull

        // Declining, or an error from the suggestion, ends the flow as userWithoutValidation with
        // hasSubmittedAddress = true, since the address step succeeded.
        if (validationOrNull == null || !validationOrNull) {
            val error = UserError.userWithoutValidation(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = addressOrNull)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            response.returnError(error)

            return
        }

        val callValidateResponse = userValidationComponent.validateUser(
                userToken = user.token
        ).waitForResult()
        // The validation call counts as successful only when it returns no error; its value is not
        // inspected.
        if (callValidateResponse.errorOrNull == null) {
            this.handleSuccess(
                    loginReason = loginReason,
                    user = user,
                    hasAddress = addressOrNull,
                    response = response
            )
        } else {
            val error = UserError.userWithoutValidation(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = addressOrNull)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            // A failed validation call hands over to obtainValidation, which asks the suggestion
            // again and can repeat until the user declines or validation succeeds.
            this.obtainValidation(
                    loginReason = loginReason,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    email = email,
                    user = user
            )
        }
    }

    /**
     * Obtain user credentials from [userPasswordProvider], or from [userFirstLoginProvider]
     * on a first login.
     */
    private suspend fun obtainCredentials(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        cardName: String?,
        deviceId: String,
        loginReason: LoginReason,
        oldEmail: String,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        response: Promise<Any?, Throwable, Any?>,
        isFirstLogin: Boolean
    ) {
        // isFirstLogin only selects which provider is asked; both receive the current email and
        // the extra login-type information.
        val credentialsResponse = if (!isFirstLogin) {
            this.userPasswordProvider.password(
                    currentEmail = oldEmail,
                    additionalLoginTypeInformation = additionalLoginTypeInformation
            ).waitForResult()
        } else {
            this.userFirstLoginProvider.userFirstLogin(
                    currentEmail = oldEmail,
                    additionalLoginTypeInformation = additionalLoginTypeInformation
            ).waitForResult()
        }

        // Any provider error becomes UserError.cancelled, so the original error never reaches the
        // caller.
        if (credentialsResponse.errorOrNull != null) {
            response.returnError(
                    UserError.cancelled
            )
            return
        }

        // Three provider outcomes are handled: credentials continue the login, a create-profile
        // request ends it with a value, and a reset request starts the reset branch.
        when (val result = credentialsResponse.valueOrNull!! as UserPasswordProviderResult) {
            is Credentials -> {
                // The whole Result is passed on rather than the unpacked Credentials, and
                // processCredential reads the value again.
                this.processCredential(
                        credentialsResult = credentialsResponse,
                        oldEmail = oldEmail,
                        additionalLoginTypeInformation = additionalLoginTypeInformation,
                        deviceId = deviceId,
                        loginReason = loginReason,
                        userAddressComponent = userAddressComponent,
                        userValidationComponent = userValidationComponent,
                        response = response,
                        isFirstLogin = isFirstLogin,
                        cardName = cardName
                )
            }

            is CreateNewProfileAction -> {
                // Settles with the devicekit CreateNewProfileAction object as a value, not an
                // error, so the caller receives a success that is not a LoginLocaleUser.
                response.returnValue(
                    dk.brarono.okdevicekit.entities.CreateNewProfileAction
                )
            }

            is RequestPasswordReset -> {
                // Resets for oldEmail, the email offered to the provider, not an email the
                // provider may have returned.
                this.requestPasswordReset(
                        additionalLoginTypeInformation = additionalLoginTypeInformation,
                        email = oldEmail,
                        deviceId = deviceId,
                        loginResponse = response,
                        loginReason = loginReason,
                        userAddressComponent = userAddressComponent,
                        userValidationComponent = userValidationComponent,
                        isFirstLogin = isFirstLogin,
                        cardName = cardName
                )
            }
        }
    }

    /**
     * Obtain validation response from [userValidationSuggestionProvider].
     */
    private suspend fun obtainValidation(
        loginReason: LoginReason,
        userValidationComponent: UserValidationComponentInterface,
        response: Promise<Any?, Throwable, Any?>,
        email: String,
        user: User
    ) {
        // Ask whether the user wants to validate now.
        val validationResponse = this.userValidationSuggestionProvider.suggestValidation().waitForResult()
        val shouldLookForValidation = validationResponse.valueOrNull

        // An address counts as present whenever userAddress is non-null, whatever its
        // hasCustomerAddress value.
        val hasAddress = user.userAddress != null

        // Comparing with true treats both false and a missing value, for example from an error, as
        // declining.
        if (shouldLookForValidation != true) {
            val error = UserError.userWithoutValidation(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = hasAddress)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            this.userTrackingProvider.trackUserChoseToValidateLater()
            response.returnError(error)

            return
        }

        this.userTrackingProvider.trackUserChoseToValidateNow()

        val validateApiResponse = userValidationComponent.validateUser(
                userToken = user.token
        ).waitForResult()

        if (validateApiResponse.errorOrNull == null) {
            this.handleSuccess(
                    loginReason = loginReason,
                    user = user,
                    hasAddress = hasAddress,
                    response = response
            )
        } else {
            val error = UserError.userWithoutValidation(
                    localUser = LocalUser(remoteUser = user, hasSubmittedAddress = hasAddress)
            )

            this.userTrackingProvider.trackCreateError(
                    error = UserTrackingError.userError(error)
            )

            // Each failed validation call asks the suggestion again, so the loop ends only when
            // the user declines or a validation succeeds; every round adds one more nested suspend
            // call.
            this.obtainValidation(
                    loginReason = loginReason,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    email = email,
                    user = user
            )
        }
    }

    /**
     * Unpacks the credentials and hands them to validatePassword. A missing value settles the
     * promise with cancelled, marked as not handled.
     */
    private suspend fun processCredential(
        credentialsResult: Result<UserPasswordProviderResult, Throwable>,
        oldEmail: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        deviceId: String,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        response: Promise<Any?, Throwable, Any?>,
        isFirstLogin: Boolean,
        cardName: String?
    ) {
        if (credentialsResult.valueOrNull == null) {
            val error = UserError.cancelled

            error.isHandled = false
            response.returnError(
                    error
            )
            return
        }

        // Reached only from the Credentials branch of obtainCredentials, which makes the cast
        // hold.
        val credentialsOrNull = credentialsResult.valueOrNull as Credentials

        this.validatePassword(
                additionalLoginTypeInformation = additionalLoginTypeInformation,
                deviceId = deviceId,
                loginReason = loginReason,
                userAddressComponent = userAddressComponent,
                userValidationComponent = userValidationComponent,
                response = response,
                email = credentialsOrNull.email,
                password = credentialsOrNull.password,
                isFirstLogin = isFirstLogin,
                cardName = cardName
        )
    }

    /**
     * Used by [loginWithPasswordReset] when no email is cached: asks for the email, then
     * continues with the password change.
     */
    @Suppress("SameParameterValue")
    internal suspend fun requestEmail(
        token: String,
        deviceId: String,
        loginResponse: Promise<Any?, Throwable, Any?>,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?
    ) {
        // The request carries a resetPassword reason with the token, so the email provider knows
        // this is a reset.
        val response = this.userEmailProvider.requestEmail(
                LoginReason.resetPassword(token)
        ).waitForResult()

        // Any non-success outcome, including a user cancel, ends the login with
        // UserError.cancelled.
        if (response !is Result.Success) {
            loginResponse.returnError(
                    UserError.cancelled
            )
            return
        }

        // A sign-up request ends the flow with CreateNewProfileAction as a value; an email result
        // continues to the password change.
        when (response.value) {
            UserEmailProviderInterface.SignUpRequest -> {
                loginResponse.returnValue(
                    dk.brarono.okdevicekit.entities.CreateNewProfileAction
                )
            }
            is UserEmailProviderInterface.EmailResult -> {
                val email = (response.value as UserEmailProviderInterface.EmailResult).email

                // showWarningCancelError is false on this path, while the cached-email path in
                // loginWithPasswordReset uses true.
                this.changePassword(
                        deviceId = deviceId,
                        loginPromise = loginResponse,
                        additionalLoginTypeInformation = additionalLoginTypeInformation,
                        userAddressComponent = userAddressComponent,
                        userValidationComponent = userValidationComponent,
                        email = email,
                        resetPasswordToken = token,
                        showWarningCancelError = false
                ) {
                    // Any error while entering the new password asks for the email again.
                    CoroutineLauncher.launch(coroutineScope, EmptyCoroutineContext) {
                        // requestEmail is a suspend function but the error callback is a plain
                        // lambda, so the retry runs in a new coroutine on coroutineScope. It
                        // reuses loginResponse, so a later attempt still settles the original
                        // promise.
                        requestEmail(
                                token,
                                deviceId,
                                loginResponse,
                                additionalLoginTypeInformation,
                                userAddressComponent,
                                userValidationComponent
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the API to send a password reset for the email, then opens the reset-order step with
     * the ResetPassword reason. A failed API request is tracked and then loops straight back to
     * asking for credentials. Unlike handleLogin, it does not pass the error to the error handler
     * first.
     */
    private suspend fun requestPasswordReset(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        deviceId: String,
        loginResponse: Promise<Any?, Throwable, Any?>,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        isFirstLogin: Boolean,
        cardName: String?
    ) {
        val passwordResetRequestResponse = this.userApiComponent.requestPasswordReset(
                deviceId = deviceId,
                email = email
        ).waitForResult()

        if (passwordResetRequestResponse !is Result.Success) {
            // As in createPassword, a non-success result must carry a UserRequestError.
            val error = passwordResetRequestResponse.errorOrNull!! as UserRequestError

            this.userTrackingProvider.trackLoginError(
                    error = UserTrackingError.requestError(error)
            )
            this.obtainCredentials(
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    cardName = cardName,
                    deviceId = deviceId,
                    loginReason = loginReason,
                    oldEmail = email,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    response = loginResponse,
                    isFirstLogin = isFirstLogin
            )
            return
        }

        val otpRequestResult = this.orderNewPasswordProvider.requestReset(
                PasswordResetRequestReason.ResetPassword
        ).waitForResult()

        // A completed reset request ends this flow; otherwise credentials are asked for again.
        if (otpRequestResult is Result.Success) {
            // The promise stays open here. When the flow began in login, that promise is still
            // stored in responseFromNormalLoginFlow, so a later loginWithPasswordReset can settle
            // it.
            return
        }

        // An Error or any other outcome of the reset-order step returns to the credential prompt
        // with the same email.
        this.obtainCredentials(
                additionalLoginTypeInformation = additionalLoginTypeInformation,
                cardName = cardName,
                deviceId = deviceId,
                loginReason = loginReason,
                oldEmail = email,
                userAddressComponent = userAddressComponent,
                userValidationComponent = userValidationComponent,
                response = loginResponse,
                isFirstLogin = isFirstLogin
        )
    }

    /**
     * The only check is that the password is not blank; the email is passed on unchecked. Example:
     * "   " is blank, so it is tracked as passwordNotValid, handed to the error handler, and the
     * credentials are asked for again, while "a" goes on to the login API.
     */
    private suspend fun validatePassword(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        deviceId: String,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        response: Promise<Any?, Throwable, Any?>,
        email: String,
        password: String,
        isFirstLogin: Boolean,
        cardName: String?
    ) {
        if (!password.isBlank()) {
            this.handleLogin(
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    deviceId = deviceId,
                    loginReason = loginReason,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    email = email,
                    password = password,
                    cardName = cardName
            )
        } else {

            val ie = UserInfoValidationError.passwordNotValid()

            this.userTrackingProvider.trackLoginError(
                    error = UserTrackingError.infoValidationError(ie)
            )

            (this.errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(
                    ie
            ).waitForResult()

            this.obtainCredentials(
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    cardName = cardName,
                    deviceId = deviceId,
                    loginReason = loginReason,
                    oldEmail = email,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    isFirstLogin = isFirstLogin
            )
        }
    }

    /**
     * Logs in with the credentials given by the password providers.
     */
    override fun login(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        cardName: String?,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        isFirstLogin: Boolean
    ): Promise<Any?, Throwable, Any?> {
        // Creates the promise that every step in this flow settles, and returns it at once while
        // the work runs in async.
        val response = Promise<Any?, Throwable, Any?>()
        // Stored so that loginWithPasswordReset can finish this login. A second login call
        // overwrites the stored promise.
        this.responseFromNormalLoginFlow = response

        // Clears the stored promise on the component's dispatcher once any result arrives, so a
        // reset link handled afterwards starts with a fresh promise.
        response.onResult(
                {
                    responseFromNormalLoginFlow = null
                },
                dispatcher
        )

        this.async {
            // If there is no device id, deviceId has already settled the promise, so the coroutine
            // just stops.
            val deviceId = this.deviceId(response) ?: return@async

            this.obtainCredentials(
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    deviceId = deviceId,
                    loginReason = loginReason,
                    oldEmail = email,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    response = response,
                    isFirstLogin = isFirstLogin,
                    cardName = cardName
            )

        }

        return response
    }

    /**
     * Starts the magic-link flow in async and returns the promise at once. The promise is not
     * stored in responseFromNormalLoginFlow, so a later loginWithPasswordReset does not settle it;
     * it ends as createPassword decides.
     */
    override fun loginWithMagicLink(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        cardName: String?,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?
    ): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()

        this.async {
            val deviceId = this.deviceId(
                    response
            ) ?: return@async

            this.createPassword(
                    deviceId = deviceId,
                    email = email,
                    response = response
            )

        }

        return response
    }

    /**
     * Unlike the other entry points this one is a suspend function: it awaits the device id and
     * the first steps before returning the promise.
     */
    override suspend fun loginWithPasswordReset(
        resetPasswordToken: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?
    ): Promise<Any?, Throwable, Any?>  {

        val normalFlowLoginResponse = this.responseFromNormalLoginFlow
        // Reuses the pending promise from a running login, so the caller of login receives the
        // reset result; with no pending login a new promise is made.
        val loginResponse = normalFlowLoginResponse ?: Promise()

        val deviceIdResult = this.deviceIdComponent.deviceId().waitForResult()

        // A device id failure here gives UserError.cancelled, not the noDeviceId error used by the
        // deviceId helper.
        if (deviceIdResult !is Result.Success) {
            loginResponse.returnError(
                    UserError.cancelled
            )
            return loginResponse
        }

        // On Success the device id value is required to be non-null.
        val deviceId = deviceIdResult.valueOrNull!!

        // Reads the email cached by the shared provider, which handleSuccess clears. It does not
        // read cachedPasswordResetEmail.
        val cachedEmail = this.cachedEmailProviderForNewPassword.getCachedEmail()

        // With a cached email, the password is changed for it directly; without one, requestEmail
        // asks for the email first.
        if (cachedEmail != null) {
            this.changePassword(
                    deviceId = deviceId,
                    loginPromise = loginResponse,
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent,
                    email = cachedEmail,
                    resetPasswordToken = resetPasswordToken,
                    showWarningCancelError = true
            ) {

                // Errors while entering the new password on this path go to onResetPasswordGoBack
                // and are not retried.
                onResetPasswordGoBack(loginResponse, it)

            }
        } else {
            this.requestEmail(
                    token = resetPasswordToken,
                    deviceId = deviceId,
                    loginResponse = loginResponse,
                    additionalLoginTypeInformation = additionalLoginTypeInformation,
                    userAddressComponent = userAddressComponent,
                    userValidationComponent = userValidationComponent
            )
        }

        // When a login was pending, this is the same object its caller already holds, so both
        // callers see the one result.
        return loginResponse

    }

    companion object {
        /**
         * Settles the promise with cancelledByResetPassword only when the user chose to go back;
         * any other EnterNewPasswordError is ignored here.
         */
        fun onResetPasswordGoBack(
            loginResponse: Promise<Any?, Throwable, Any?>,
            it: EnterNewPasswordError
        ) {
            if (it == EnterNewPasswordError.UserGoBack) {
                loginResponse.returnError(
                    UserError.cancelledByResetPassword
                )
            }
        }
    }
}
