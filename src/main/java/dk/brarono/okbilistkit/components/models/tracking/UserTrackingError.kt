/*
 * Wraps four kinds of user failure (request, flow, account-creation validation and info
 * validation) in one sealed HandleableException, which is what the login and create error tracking
 * calls take. Each subclass keeps its cause private, so it shows only through data-class equality,
 * hashCode and toString.
 */
package dk.brarono.okbilistkit.components.models.tracking

import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError
import dk.brarono.okbilistkit.components.models.user.login_type.UserInfoValidationError

sealed class UserTrackingError : HandleableException() {
    data class requestError(private val userError: UserRequestError) : UserTrackingError()
    data class userError(private val userError: UserError) : UserTrackingError()
    data class createUserValidationError(private val userError: CreateUserValidationError) :
        UserTrackingError()
    data class infoValidationError(private val userError: UserInfoValidationError) : UserTrackingError()
}
