/*
 * Errors a login type can fail with, a missing device id or a cancellation, both handleable
 * exceptions.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.handleable.exception.HandleableException

sealed class LoginTypeError: HandleableException() {
    class noDeviceId: LoginTypeError()
    class cancelled: LoginTypeError()
}
