/*
 * Declares the user account requests: login, login type, logout, password reset and change,
 * creation, deletion and address registration. Each is answered asynchronously through a promise,
 * and the validation requests are inherited.
 */
package dk.brarono.okbilistkit.components.models.user.api

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.DeleteUserResponse
import dk.brarono.okdevicekit.entities.LogoutUserResponse
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationRequestInterface

/**
 * The API part of the user component.
 */
interface UserApiComponentInterface : UserValidationRequestInterface {
    fun login(
        deviceId: String,
        email: String,
        password: String
    ): Promise<*, *, *>

    fun loginType(deviceId: String, email: String): Promise<*, *, *>

    /**
     * Only logout and deleteUser declare typed promises, and their failures arrive as
     * UserRequestError.
     */
    fun logout(token: String): Promise<LogoutUserResponse, UserRequestError, Any?>

    fun requestPasswordReset(deviceId: String, email: String): Promise<*, *, *>

    fun changePassword(request: ChangePasswordRequest): Promise<*, *, *>

    fun create(
        deviceId: String,
        email: String,
        password: String,
        name: String
    ): Promise<*, *, *>

    fun deleteUser(deviceId: String): Promise<DeleteUserResponse, UserRequestError, Any?>

    /**
     * zipcode is taken as an Int, so callers must convert entered text before calling.
     */
    fun registerAddress(
        name: String,
        streetNameAndNumber: String,
        zipcode: Int,
        email: String,
        newsLetterPermission: Boolean,
        appId: String
    ): Promise<*, *, *>
}
