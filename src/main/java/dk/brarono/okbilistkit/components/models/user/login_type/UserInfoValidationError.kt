/*
 * Closed set of failures from validating user details: invalid email, invalid password,
 * non-matching passwords, a general invalid case and a login type failure.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.handleable.exception.HandleableException

sealed class UserInfoValidationError() : HandleableException() {
    class emailNotValid : UserInfoValidationError()
    class passwordNotValid : UserInfoValidationError()
    class passwordNotMatching : UserInfoValidationError()
    class invalid : UserInfoValidationError()
    class loginTypeError : UserInfoValidationError()

}
