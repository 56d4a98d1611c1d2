/*
 * Requests an email for a given login reason, answered through a Promise whose result is either an
 * email or a sign-up request.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.user.LoginReason

interface UserEmailProviderInterface {
    fun requestEmail(loginReason: LoginReason) : Promise<LoginResult, Throwable, Any?>

    interface LoginResult {
        fun emailOrEmpty(): String {
            // Only EmailResult carries an email, so SignUpRequest yields an empty string.
            return (this as? EmailResult)?.email ?: ""
        }
    }
    data object SignUpRequest : LoginResult
    data class EmailResult(val email:String) : LoginResult

}
