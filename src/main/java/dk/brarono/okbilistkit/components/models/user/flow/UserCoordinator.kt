/*
 * Runs the sign-in flow and settles one promise per request with a LocalUser or a
 * UserCoordinatorError. user() starts from the stored user: if one exists, only a missing address
 * and/or validation is collected; otherwise getLoginType obtains a login type and loginForType
 * dispatches to password login, magic-link login or account creation. Those paths and the
 * password-reset path pass their Result to handleUserResult, which ends in loginSuccess (pull
 * profile, store, resolve) or in loginCancelled. The same promise is passed through every step,
 * and ending paths also call userCoordinatorStatusComplete, apart from the cases noted at those
 * steps.
 */
package dk.brarono.okbilistkit.components.models.user.flow

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.create.CreateUserComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginUserComponentInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.login_type.LoginType
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypeError
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypesComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserCoordinatorValidationMonitorInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserDelayedValidation
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.CreateNewProfileAction
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.LoginLocaleUser
import dk.brarono.okdevicekit.entities.LoginResponse
import dk.brarono.okdevicekit.model.user.UserDevicePullServiceProviderInterface
import dk.brarono.okdevicekit.model.user.UserLoginActionNotifyingInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * Every collaborator is an injected val and there is no mutable field, so a request's progress
 * lives only in the promise passed from step to step.
 */
class UserCoordinator(
    private val userCoordinatorStatusComponent: UserCoordinatorStatusComponentInterface,
    private val loginTypesComponent: LoginTypesComponentInterface,
    private val loginUserComponent: LoginUserComponentInterface,
    private val createUserComponent: CreateUserComponentInterface,
    private val userAddressComponent: UserAddressComponentInterface,
    private val userValidationComponent: UserValidationComponentInterface,
    private val userDevicePullServiceProvider: UserDevicePullServiceProviderInterface,
    private val userStoreComponent: UserStoreComponentInterface,
    private val userCoordinatorValidationMonitorComponent: UserCoordinatorValidationMonitorInterface,
    private val userLoginActionNotifyingComponent: UserLoginActionNotifyingInterface,
    private val userMessagesRefreshServiceProvider: UserMessagesRefreshServiceProviderInterface,
    private val errorHandler: Marker
) : Component(), UserCoordinatorInterface {

    /**
     * Collects an address for an existing user; a true answer yields the same remote user marked
     * as having submitted an address, which is stored and returned. A false or missing answer
     * cancels. Validation bookkeeping (didValidate, error recovery) is skipped because nothing was
     * validated.
     */
    private suspend fun acquireAddress(
        user: LocalUser,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        // We expect to receive a user now
        val addressUserChanged: LocalUser = userAddressComponent
            .address(
                name = user.remoteUser.name,
                email = user.remoteUser.email,
                isExistingUser = true,
                loginReason = loginReason
            )
            .waitForResult()
            .valueOrNull
            ?.let { addressChanged ->
                if (addressChanged) {
                    // addressChanged is true on this branch, so hasSubmittedAddress is always
                    // stored as true.
                    LocalUser(user.remoteUser, hasSubmittedAddress = addressChanged)
                } else {
                    loginCancelled(loginReason, response)
                    return
                }
            } ?: run { // No address changes - display an error of some sort
            // The address result carried no value, so the return here leaves the method before
            // anything is stored.
            loginCancelled(loginReason, response)
            return
        }

        // The store is awaited before the promise resolves, so a later user() call sees
        // hasSubmittedAddress and shouldAcquireAddress returns false instead of asking again.
        userStoreComponent.store(addressUserChanged).waitForResult()
        response.returnValue(addressUserChanged)
        userCoordinatorStatusComponent.userCoordinatorStatusComplete()
    }

    /**
     * Runs the address step, then validation with the token of the user as loaded before the
     * address step, then a profile pull. Each failure calls loginCancelled, and the non-local
     * return leaves the method, so the lines after the chain run only when all three succeeded.
     */
    private suspend fun acquireAddressAndValidation(
        user: LocalUser,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        // We expect to receive a user now
        val validationUserChanged: LocalUser = userAddressComponent
            .address(
                name = user.remoteUser.name,
                email = user.remoteUser.email,
                isExistingUser = true,
                loginReason = loginReason
            )
            .waitForResult()
            .valueOrNull
            // Only proceed if the address succreeded
            ?.let { isUserChangedBySavingAddress ->
                if (!isUserChangedBySavingAddress) {
                    loginCancelled(loginReason, response)
                    return
                } else {
                    // Perform validation
                    userValidationComponent
                        .validateUser(user.remoteUser.token)
                        .waitForResult()
                        .errorOrNull
                        // Only proceed if the validation succeeded
                        ?.let {
                            // Any validation error cancels; the error itself is not passed on to
                            // the caller.
                            loginCancelled(loginReason, response)
                            return
                        } ?: run {
                        // Pull the final user and combine
                        userDevicePullServiceProvider.pullUser().waitForResult().valueOrNull?.let {
                            // Pull fresh user, and return the new fresh validated user
                            LocalUser(it, hasSubmittedAddress = isUserChangedBySavingAddress)
                                .also { user ->
                                    userStoreComponent.store(user).waitForResult()
                                }
                        } ?: run {
                            // Even after a successful validation, an empty profile pull cancels
                            // the login.
                            loginCancelled(loginReason, response)
                            return
                        }
                    }
                }
            } ?: run { // No address changes - display an error of some sort
            loginCancelled(loginReason, response)
            return
        }
        // Closing order: validation monitor, then promise, then recovery of
        // UserDelayedValidation.success on the error handler, then status completion.
        userCoordinatorValidationMonitorComponent.didValidate()
        // The following line requires errorHandler to be an ErrorHandlerComponent; any other
        // Marker would raise ClassCastException after the promise has already resolved.
        response.returnValue(validationUserChanged)
        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(UserDelayedValidation.success).waitForResult()
        userCoordinatorStatusComponent.userCoordinatorStatusComplete()
    }

    /**
     * Validation only: the pulled profile keeps the stored user's hasSubmittedAddress because no
     * address is collected here.
     */
    private suspend fun acquireValidation(
        user: LocalUser,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        userValidationComponent
            .validateUser(user.remoteUser.token)
            .waitForResult()
            .errorOrNull
            // Only proceed if the validation succeeded
            ?.let {
                loginCancelled(loginReason, response)
                return
            } ?: run {
            // Pull the final user and combine
            var validationUserChanged =
                userDevicePullServiceProvider.pullUser().waitForResult().valueOrNull?.let {
                    // Pull fresh user, and return the new fresh validated user
                    LocalUser(it, hasSubmittedAddress = user.hasSubmittedAddress)
                        .also { user ->
                            userStoreComponent.store(user).waitForResult()
                        }
                } ?: run {
                    // A missing profile after validation cancels, so nothing is stored.
                    loginCancelled(loginReason, response)
                    return
                }

            // Reached only when validation and pull both succeeded; closes in the same order as
            // acquireAddressAndValidation.
            userCoordinatorValidationMonitorComponent.didValidate()
            response.returnValue(validationUserChanged)
            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(UserDelayedValidation.success)
                .waitForResult()
            userCoordinatorStatusComponent.userCoordinatorStatusComplete()
        }
    }

    /**
     * Runs account creation, passing the address and validation components only when those are
     * required, so creation can collect them.
     */
    private suspend fun createUser(
        email: String,
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        val result =
            createUserComponent.create(email,
                loginReason,
                loginTypesComponent,
                if (requireAddress) userAddressComponent else null,
                if (requireValidation) userValidationComponent else null)
                .waitForResult()

        // Errors are routed three ways. Cancelled reopens login-type selection. Validation
        // restarts creation with the same email, repeating for as long as validation errors come
        // back. Anything else goes to handleUserResult.
        result.errorOrNull?.let { error ->
            when (error) {
                // Returning to the login type selection
                UserError.cancelled -> getLoginType(requireAddress, requireValidation, loginReason, response)
                is UserError.validation -> createUser(email, requireAddress, requireValidation, loginReason, response)

                // We've performed everything, just return the result of the original add
                else -> handleUserResult(
                    requireAddress,
                    requireValidation,
                    loginReason,
                    response,
                    result
                )
            }
            // Without this return, the error branch would be followed by a second handleUserResult
            // call on the same promise.
            return
        }
        // We've performed everything, just return the result of the original add
        handleUserResult(requireAddress, requireValidation, loginReason, response, result)
    }

    private suspend fun getLoginType(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        // Creating the component is awaited first. Its type() prompt is awaited next, before the
        // result's error is examined, and is skipped when creation gave no component.
        val loginTypeComponentResult = loginTypesComponent.createLoginTypeComponent(loginReason).waitForResult()
        val loginTypeComponent = loginTypeComponentResult.valueOrNull
        val loginType = loginTypeComponent?.type()?.waitForResult()?.valueOrNull

        // The error is looked at first; a missing login type without an error cancels.
        // noDeviceId resolves the promise with its own error and does not signal
        // userCoordinatorStatusComplete.
        loginTypeComponentResult.errorOrNull?.let { error ->
            when (error) {
                is LoginTypeError.noDeviceId -> {
                    // We can't proceed without a deviceId
                    response.returnError(UserCoordinatorError.noDeviceId())
                }
                else -> loginCancelled(loginReason, response)
            }
            return
        } ?: run {
            // No error was reported, yet a null type means either no component or no chosen type;
            // both cancel.
            if (loginType == null) {
                // Cancel everything
                loginCancelled(loginReason, response)
                return
            }
            loginForType(requireAddress, requireValidation, loginReason, response, loginType)
        }
    }

    /**
     * Final router for login, creation and reset results. A LoginLocaleUser value and the
     * userWithout errors sign in through loginSuccess. CreateNewProfileAction switches to account
     * creation with an empty email. noDeviceId returns its own error, and the remaining errors
     * cancel.
     */
    private suspend fun handleUserResult(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>,
        result: Result<LoginResponse, UserError>
    ) {
        val value = result.valueOrNull
        if (value != null) {
            // We have a successful result
            when (value) {
                is LoginLocaleUser -> loginSuccess(value.toLocalUser(), response)
                is CreateNewProfileAction -> createUser("",
                    requireAddress,
                    requireValidation,
                    loginReason,
                    response)
            }
        } else {
            // Reached only when the result holds no value; if it holds no error either, the flow
            // cancels.
            result.errorOrNull?.let { error ->
                when (error) {
                    // This cancels the login flow
                    is UserError.noDeviceId -> {
                        // Unlike loginCancelled, status completion here happens whatever the login
                        // reason, including solveFen.
                        response.returnError(UserCoordinatorError.noDeviceId())
                        userCoordinatorStatusComponent.userCoordinatorStatusComplete()
                    }
                    UserError.cancelled -> {
                        loginCancelled(loginReason, response)
                    }
                    is UserError.cancelledByResetPassword -> {
                        loginCancelled(loginReason, response)
                    }
                    is UserError.userWithoutAddress -> {
                        // These three errors carry a user that lacks address and/or validation; it
                        // is still signed in, and its hasSubmittedAddress is carried into the
                        // pulled profile.
                        loginSuccess(error.localUser, response)
                    }
                    is UserError.userWithoutValidation -> {
                        loginSuccess(error.localUser, response)
                    }
                    is UserError.userWithoutAddressAndValidation -> {
                        loginSuccess(error.localUser, response)
                    }
                    is UserError.validation -> {
                        // createUser retries validation errors itself, so validation errors
                        // reaching here come from login, magic-link login or password reset, and
                        // they cancel.
                        loginCancelled(loginReason, response)
                    }
                }
            } ?: run {
                // No error, nor value - Cancel everything
                loginCancelled(loginReason, response)
            }
        }
    }

    /**
     * Both branches return the same handled cancelled error. Only solveFen skips
     * userCoordinatorStatusComplete, so in that case the status is left for the caller to finish.
     */
    private fun loginCancelled(loginReason: LoginReason, response: Promise<LocalUser, Throwable, Any?>) {
        if (loginReason == LoginReason.solveFen) {
            response.returnError(UserCoordinatorError.cancelled().apply {
                isHandled = true
            })

        } else {
            response.returnError(UserCoordinatorError.cancelled().apply {
                isHandled = true
            })
            userCoordinatorStatusComponent.userCoordinatorStatusComplete()
        }
    }

    private suspend fun loginForType(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>,
        loginType: LoginType
    ) {
        // loginUserFirstTime and loginUser differ only in the isFirstLogin flag; every login
        // branch passes no card name.
        when (loginType) {
            is LoginType.createUser ->
                createUser(loginType.email,
                    requireAddress,
                    requireValidation,
                    loginReason,
                    response)
            is LoginType.loginUserFirstTime ->
                loginUser(loginType.additionalLoginTypeInformation,
                    null,
                    loginType.email,
                    loginReason, requireAddress, requireValidation, response, true)
            is LoginType.loginUser ->
                loginUser(loginType.additionalLoginTypeInformation,
                    null,
                    loginType.email,
                    loginReason,
                    requireAddress,
                    requireValidation,
                    response,
                    false)
            is LoginType.LoginUserWithMagicLink -> loginUserWithMagicLink(null,
                loginType.email,
                requireAddress,
                requireValidation,
                loginReason,
                response)
        }
    }

    /**
     * Pulls the latest profile so that the stored and returned user reflect the server, keeping
     * only hasSubmittedAddress from the passed user. When the pull yields no value, the passed
     * user is stored and returned as is.
     */
    private suspend fun loginSuccess(
        user: LocalUser,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        val profile = userDevicePullServiceProvider.pullUser().waitForResult().valueOrNull
        if (profile == null) {
            userStoreComponent.store(user).waitForResult()
            response.returnValue(user)
        } else {
            val properUser = LocalUser(profile, hasSubmittedAddress = user.hasSubmittedAddress)
            userStoreComponent.store(properUser).waitForResult()
            response.returnValue(properUser)
        }

        // These run after the promise resolves: login notification, then message invalidation (its
        // promise is not awaited), then status completion.
        userLoginActionNotifyingComponent.didLogin()
        userMessagesRefreshServiceProvider.invalidateAPIMessages()
        userCoordinatorStatusComponent.userCoordinatorStatusComplete()
    }

    private suspend fun loginUser(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        cardName: String?,
        email: String,
        loginReason: LoginReason,
        requireAddress: Boolean,
        requireValidation: Boolean,
        userResponse: Promise<LocalUser, Throwable, Any?>,
        isFirstLogin: Boolean
    ) {
        // The cast treats the login result as Result<LoginResponse, UserError>; address and
        // validation components are passed only when required.
        val result = loginUserComponent.login(
            additionalLoginTypeInformation,
            email,
            cardName,
            loginReason,
            if (requireAddress) userAddressComponent else null,
            if (requireValidation) userValidationComponent else null,
            isFirstLogin
        ).waitForResult() as Result<LoginResponse, UserError>

        when (result) {
            is Result.Success -> {
                // For LoginLocaleUser, the login reason is rebuilt from the reset token when the
                // login came from a password reset, and then the whole result goes to
                // handleUserResult. CreateNewProfileAction switches to account creation with an
                // empty email.
                val value = result.value
                when (value) {
                    is LoginLocaleUser -> {
                        // Depending on where valueOrNull comes from, we should use a different login reason.
                        val actualLoginReason: LoginReason =
                            value.constructActualLoginReason(loginReason)
                        // From the LoginUser
                        handleUserResult(
                            requireAddress, requireValidation,
                            actualLoginReason,
                            userResponse,
                            result)
                    }
                    is CreateNewProfileAction -> createUser("",
                        requireAddress,
                        requireValidation,
                        loginReason,
                        userResponse)
                    null -> return
                }
            }
            is Result.Error -> {
                when (val error = result.error) {
                    // A cancelled login reopens login-type selection on the same promise instead
                    // of ending the flow.
                    UserError.cancelled -> {
                        getLoginType(requireAddress, requireValidation, loginReason, userResponse)
                        return
                    }
                    is UserError.cancelledByResetPassword -> {
                        // Reset-password cancellation ends the flow; every other error falls
                        // through to handleUserResult below.
                        loginCancelled(loginReason, userResponse)
                        return
                    }
                    else -> {}
                }
                // We've performed everything, just return the result of the original add
                handleUserResult(requireAddress, requireValidation, loginReason, userResponse, result)
            }
            is Result.Cancelled -> {
                return
            }
        }
    }

    private suspend fun loginUserWithMagicLink(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        response: Promise<LocalUser, Throwable, Any?>
    ) {
        val result = loginUserComponent.loginWithMagicLink(
            additionalLoginTypeInformation,
            email,
            null,
            loginReason,
            if (requireAddress) userAddressComponent else null,
            if (requireValidation) userValidationComponent else null
        ).waitForResult() as Result<LoginResponse, UserError>
        // Routes like createUser but without its validation retry: cancelled reopens login-type
        // selection, and every other error, or a value, goes to handleUserResult.
        result.errorOrNull?.let { error ->
            when (error) {
                // Returning to the login type selection
                UserError.cancelled -> getLoginType(requireAddress,
                    requireValidation,
                    loginReason,
                    response)
                else -> handleUserResult(requireAddress,
                    requireValidation,
                    loginReason,
                    response,
                    result)
            }
        } ?: run {
            // We've performed everything, just return the result of the original add
            handleUserResult(requireAddress, requireValidation, loginReason, response, result)
        }
    }

    private suspend fun startForgotPasswordFlow(
        resetPasswordToken: String,
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason,
        userResponse: Promise<LocalUser, Throwable, Any?>
    ) {
        // A login type component must be creatable for the reset to go on; without one, the flow
        // cancels before the token is used.
        val loginTypeComponentPromise = loginTypesComponent.createLoginTypeComponent(loginReason)

        val loginTypeComponentResult = loginTypeComponentPromise.waitForResult()
        val loginTypeComponent = loginTypeComponentResult.valueOrNull

        if (loginTypeComponent == null) {
            // Cancel everything
            loginCancelled(loginReason, userResponse)
            return
        }

        // Address and validation components are passed only when required, as in the other login
        // paths.
        val loginUserPromise = loginUserComponent.loginWithPasswordReset(
            resetPasswordToken,
            null,
            if (requireAddress) userAddressComponent else null,
            if (requireValidation) userValidationComponent else null,
        )

        // loginReason here is resetPassword(token), so a cancellation through loginCancelled also
        // completes the status, since only solveFen skips that.
        val result = loginUserPromise.waitForResult() as Result<LoginResponse, UserError>
        // We've performed everything, just return the result of the original add
        handleUserResult(requireAddress, requireValidation, loginReason, userResponse, result)
    }

    override suspend fun startOrContinueForgotPasswordFlow(
        requireAddress: Boolean,
        requireValidation: Boolean,
        resetPasswordToken: String,
        currentPromise: Promise<LocalUser, Throwable, Any?>?
    ): Promise<LocalUser, Throwable, Any?> {
        // Reusing currentPromise lets a continued reset settle the promise an earlier caller
        // already holds; without one, a new promise is created.
        val userPromise = currentPromise ?: Promise()
        val loginReason = LoginReason.resetPassword(resetPasswordToken)
        // Runs inside this suspend call, so the flow has gone as far as it goes before the promise
        // is returned, whereas user() returns first and does its work in async.
        this.startForgotPasswordFlow(resetPasswordToken,
            requireAddress,
            requireValidation,
            loginReason,
            userPromise)

        return userPromise
    }

    override fun user(
        requireAddress: Boolean,
        requireValidation: Boolean,
        loginReason: LoginReason
    ): Promise<LocalUser, Throwable, Any?> =
        Promise<LocalUser, Throwable, Any?>().also { userPromise ->
            async {
                // The stored user decides the path: when present, only unmet requirements are
                // collected; when absent, login-type selection starts.
                userStoreComponent.user().waitForResult().valueOrNull?.let { user ->
                    // Check if we need to acquire the address, and/or validation
                    val shouldAcquireAddress: Boolean =
                        user.shouldAcquireAddress(requireAddress)
                    val shouldAcquireValidation: Boolean =
                        user.shouldAcquireValidation(requireValidation)


                    // Example: with requireAddress and requireValidation both true, a user with no
                    // submitted address, a remote address lacking a customer address, not
                    // validated and with validationRequired true takes the first branch. Set
                    // validationRequired to false and acquireAddress runs instead.
                    when {
                        shouldAcquireAddress && shouldAcquireValidation -> {
                            acquireAddressAndValidation(user, loginReason, userPromise)
                        }
                        shouldAcquireAddress -> acquireAddress(user, loginReason, userPromise)
                        shouldAcquireValidation -> acquireValidation(user, loginReason, userPromise)
                        else -> {
                            // All requirements are met: the stored user is returned directly,
                            // without a profile pull, a store or a userCoordinatorStatusComplete
                            // call.
                            userPromise.returnValue(user)
                        }
                    }
                } ?: run {
                    getLoginType(requireAddress, requireValidation, loginReason, userPromise)
                }
            }
        }

    companion object {
        /**
         * Example: a reset-password login with passwordToken t gives LoginReason.resetPassword(t),
         * and a null token gives resetPassword with an empty string; any other login keeps the
         * given reason.
         */
        private fun LoginLocaleUser.constructActualLoginReason(loginReason: LoginReason): LoginReason =
            if (isLoginFromResetPassword) {
                LoginReason.resetPassword(passwordToken ?: "")
            } else {
                loginReason
            }
    }
}

/**
 * Predicate that can examine a LocalUser and return a boolean determining if an address needs to
 * be acquired
 *
 * @param requireAddress
 *          Whether an address is required
 *
 * @return true if address needs to be acquired, false otherwise
 */
public fun LocalUser.shouldAcquireAddress(requireAddress: Boolean): Boolean {
    // Returns true only when an address is required, none has been submitted locally, and a remote
    // address is present without a customer address. Example: the same user with userAddress null
    // returns false, so an absent remote address never triggers collection.
    if (!requireAddress) {
        return false
    }

    // A locally recorded submission takes precedence over whatever the remote address reports.
    if (this.hasSubmittedAddress) {
        return false
    }

    if (this.remoteUser.userAddress != null && !this.remoteUser.userAddress!!.hasCustomerAddress) {
        return true
    }

    return false
}

/**
 * Predicate that can examine a LocalUser and return a boolean determining if validation needs to
 * be acquired
 *
 * @param requireValidation
 *          Whether a validation is required
 *
 * @return true if validation needs to be acquired, false otherwise
 */
public fun LocalUser.shouldAcquireValidation(requireValidation: Boolean): Boolean {
    if (!requireValidation) {
        return false
    }

    // Both remote flags count: an unvalidated user whose validationRequired is false is not asked
    // to validate, and neither is a validated one.
    return !remoteUser.isValidated && remoteUser.validationRequired
}
