/*
 * Declares how callers ask for a new user's name, email and passwords, plus a wrongPasswords call
 * that returns nothing. UserInfo also carries a promise through which lists of validation errors
 * can be delivered back.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.componentkit3.Promise

interface UserInfoProviderInterface {
    data class UserInfo(
        val name: String,
        val email: String,
        val password: String,
        val confirmedPassword: String,
        val onValidationError: Promise<List<CreateUserValidationError>, Throwable, List<CreateUserValidationError>>,
    )

    fun userInfo(email: String, loginReason: LoginReason): Promise<UserInfo, Exception, UserInfo>

    fun wrongPasswords()
}
