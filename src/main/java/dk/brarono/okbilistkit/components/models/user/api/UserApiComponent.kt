/*
 * Turns ten injected request collaborators, each of which yields an untyped Promise, into typed
 * user operations such as login, account creation, password reset and device validation. Each
 * public method packs its arguments into a request object, calls the matching collaborator and
 * passes the promise to handleRequest inside promiseAsync. handleRequest suspends until the
 * promise settles. It translates an APIDictionaryComponentError into a UserRequestError, or
 * unwraps a Retrofit Response body and can run an optional mapper over it. The only mapper is the
 * one registerAddress supplies, which also checks a status code carried inside the response body.
 */
package dk.brarono.okbilistkit.components.models.user.api

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePassword
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.forgot_password.InitiatePasswordChange
import dk.brarono.okbilistkit.components.models.user.forgot_password.InitiatePasswordChangeRequest
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationRequestError
import dk.brarono.okbilistkit.entities.user.CreateUserRequest
import dk.brarono.okbilistkit.entities.user.DeleteUserRequest
import dk.brarono.okbilistkit.entities.user.InitializeValidationRequest
import dk.brarono.okbilistkit.entities.user.LoginRequest
import dk.brarono.okbilistkit.entities.user.LoginTypeRequest
import dk.brarono.okbilistkit.entities.user.LogoutRequest
import dk.brarono.okbilistkit.entities.user.RegisterAddressRequest
import dk.brarono.okbilistkit.entities.user.RegisterAddressResponse
import dk.brarono.okbilistkit.entities.user.RegisterValidationRequest
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.okbilistkit.entities.user.LoginTypeResponse
import dk.brarono.okbilistkit.entities.user.RegisterValidationResponse as CreateRegistrationValidationResult
import dk.brarono.okdevicekit.entities.CreateUserResponse
import dk.brarono.okdevicekit.entities.DeleteUserResponse
import dk.brarono.okdevicekit.entities.LoginUserResponse
import dk.brarono.okdevicekit.entities.LogoutUserResponse
import retrofit2.Response

/**
 * Holds no state of its own beyond the collaborators, so calls can run independently and in any
 * order.
 */
class UserApiComponent(
    private val registerAddress: RegisterAddress,
    private val loginUser: LoginUser,
    private val logoutUser: LogoutUser,
    private val deleteUser: DeleteUser,
    private val createUser: CreateUser,
    private val initiatePasswordChange: InitiatePasswordChange,
    private val changePassword: ChangePassword,
    private val getLoginType: GetLoginType,
    private val initializeValidation: InitializeValidation,
    private val registerValidation: RegisterValidation
): ApiComponent(), UserApiComponentInterface {
    /**
     * Every collaborator returns an untyped Promise, but handleRequest casts its value to a
     * Retrofit Response and its failure to APIDictionaryComponentError, so implementations must
     * settle with those types.
     */
    interface RegisterAddress {
        fun registerAddress(registerAddressRequest: RegisterAddressRequest): Promise<Any?, Throwable, Any?>
    }
    interface LoginUser {
        fun login(loginRequest: LoginRequest): Promise<Any?, Throwable, Any?>
    }
    interface GetLoginType {
        fun loginType(loginTypeRequest: LoginTypeRequest): Promise<Any?, Throwable, Any?>
    }
    interface LogoutUser {
        fun logout(logoutRequest: LogoutRequest): Promise<Any?, Throwable, Any?>
    }
    interface DeleteUser {
        fun delete(deleteUserRequest: DeleteUserRequest): Promise<Any?, Throwable, Any?>
    }
    interface CreateUser {
        fun create(createUserRequest: CreateUserRequest): Promise<Any?, Throwable, Any?>
    }
    interface InitializeValidation {
        fun initializeValidation(initializeValidationRequest: InitializeValidationRequest): Promise<Any?, Throwable, Any?>
    }
    interface RegisterValidation {
        fun registerValidation(registerValidationRequest: RegisterValidationRequest): Promise<Any?, Throwable, Any?>
    }
    /**
     * The only operation that passes a mapper, so a response whose body reports a nonzero status
     * still ends as an error.
     */
    override fun registerAddress(
        name: String,
        streetNameAndNumber: String,
        zipcode: Int,
        email: String,
        newsLetterPermission: Boolean,
        appId: String
    ) = promiseAsync<RegisterAddressResponse, UserRequestError, Any?> {
        registerAddress.registerAddress(
            RegisterAddressRequest(
                name, streetNameAndNumber, zipcode, email, newsLetterPermission, appId
            )
        ).handleRequest {
            it.map()
        }
    }

    /**
     * Success means statusCode 0, and then the whole response is kept; a body with statusCode 7,
     * for example, becomes UserRequestError.definedError(7).
     */
    private fun RegisterAddressResponse.map(): Result<RegisterAddressResponse, UserRequestError> =
        result.let {
            when(it.statusCode) {
                0 -> Result.success(this)
                else -> Result.error(UserRequestError.definedError(it.statusCode))
            }
        }

    /**
     * No mapper is passed, so any non-null response body counts as a successful login.
     */
    override fun login(
        deviceId: String,
        email: String,
        password: String
    ) = promiseAsync<LoginUserResponse, UserRequestError, Any?> {
        loginUser.login(
            LoginRequest(
                deviceId, email, password
            )
        ).handleRequest()
    }

    override fun loginType(
        deviceId: String,
        email: String
    ) = promiseAsync<LoginTypeResponse, UserRequestError, Any?> {
        getLoginType.loginType(
            LoginTypeRequest(
                deviceId, email
            )
        ).handleRequest()
    }

    override fun logout(
        token: String
    ) = promiseAsync<LogoutUserResponse, UserRequestError, Any?> {
        logoutUser.logout(
            LogoutRequest(
                token
            )
        ).handleRequest()
    }

    override fun deleteUser(
        deviceId: String
    ) = promiseAsync<DeleteUserResponse, UserRequestError, Any?> {
        deleteUser.delete(
            DeleteUserRequest(
                deviceId
            )
        ).handleRequest()
    }

    override fun create(
        deviceId: String,
        email: String,
        password: String,
        name: String
    ) = promiseAsync<CreateUserResponse, UserRequestError, Any?> {
        createUser.create(
            CreateUserRequest(
                deviceId, email, password, name
            )
        ).handleRequest()
    }

    /**
     * Typed as Unit, so the caller learns only success or the translated error.
     */
    override fun requestPasswordReset(
        deviceId: String,
        email: String
    ) = promiseAsync<Unit, UserRequestError, Any?> {
        initiatePasswordChange.initiatePasswordChange(
            InitiatePasswordChangeRequest(
                deviceId, email
            )
        ).handleRequest()
    }

    /**
     * The caller's ChangePasswordRequest is forwarded unchanged, with no fields added here.
     */
    override fun changePassword(
        request: ChangePasswordRequest
    ) = promiseAsync<Unit, UserRequestError, Any?> {
        changePassword.changePassword(
            request
        ).handleRequest()
    }

    /**
     * Declared with Throwable as its error type, unlike the methods above; the failures it
     * produces still come from handleRequest's translation.
     */
    override fun initializeValidation(
        deviceId: String
    ) = promiseAsync<CreateInitializationValidationResult, Throwable, Any?> {
        initializeValidation.initializeValidation(
            InitializeValidationRequest(
                deviceId
            )
        ).handleRequest()
    }

    /**
     * The three strings are passed through as given; nothing here reads or transforms the
     * encrypted data.
     */
    override fun registerValidation(
        userToken: String,
        encryptedDataString: String,
        challenge: String
    ) = promiseAsync<CreateRegistrationValidationResult, Throwable, Any?> {
        registerValidation.registerValidation(
            RegisterValidationRequest(
                userToken, encryptedDataString, challenge
            )
        ).handleRequest()
    }

    // generic function to handle automatically all requests
    private suspend fun <T> Promise<Any?, Throwable, Any?>.handleRequest(
        mapper: ((T & Any) -> Result<T & Any, UserRequestError>)? = null
    ): Result<T & Any, UserRequestError> {
        // Suspends until the promise settles; the error is checked first, so any value that
        // accompanies an error is ignored.
        val result = waitForResult()
        (result.errorOrNull as APIDictionaryComponentError?)?.let { incomingError ->
            val error: UserRequestError = when(incomingError) {
                is APIDictionaryComponentError.definedApiError -> {
                    // Three API codes become validation errors and every other defined code keeps
                    // its number; code 10046 yields validationError(invalidToken()), while code
                    // 500 would yield definedError(500).
                    when(incomingError.code) {
                        10153 -> UserRequestError.validationError(UserValidationRequestError.timeout())
                        10046 -> UserRequestError.validationError(UserValidationRequestError.invalidToken())
                        10047 -> UserRequestError.validationError(UserValidationRequestError.validationFailure())
                        else -> UserRequestError.definedError(incomingError.code)
                    }
                }
                else -> UserRequestError.unknownError()
            }
            // Copying isHandled and errorMessage keeps the original handling state and message
            // visible to callers after the error is translated.
            error.isHandled = incomingError.isHandled
            error.errorMessage = incomingError.errorMessage
            // Qualified with the class because inside this extension function the receiver is the
            // Promise, not the component that owns the error helper.
            return this@UserApiComponent.error(
                error
            )
        }
        (result.valueOrNull as Response<T>?)?.let {
            // Retrofit gives a null body for unsuccessful responses, so such a response skips this
            // block and ends as unknownError.
            it.body()?.let { body ->
                mapper?.invoke(body)?.let { return it }
                return Result.success(body)
            }
        }
        // Reached when there was no error and no usable body.
        return Result.error(
            UserRequestError.unknownError()
        )
    }
}
