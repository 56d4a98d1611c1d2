/*
 * Contract for creating a user from an email and a login reason, with helper components passed in
 * per call. The address and validation components are nullable, so an implementation must cope
 * without them. The result comes back asynchronously as a LoginLocaleUser, or fails with a
 * UserError.
 */
package dk.brarono.okbilistkit.components.models.user.create

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypesComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okdevicekit.entities.LoginLocaleUser

interface CreateUserComponentInterface {
    fun create(
        email: String,
        loginReason: LoginReason,
        loginTypeComponent: LoginTypesComponentInterface,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?
    ): Promise<LoginLocaleUser, UserError, Unit>
}
