/*
 * Declares the three login entry points a login component offers. Each returns a star-projected
 * Promise, so callers cannot see its value, error or progress types and must cast what it
 * delivers.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import dk.brarono.okbilistkit.entities.user.LoginReason

interface LoginUserComponentInterface {
    /**
     * Only this entry point takes isFirstLogin. The login type information and both the address
     * and validation components may be null here.
     */
    fun login(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        cardName: String?,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
        isFirstLogin: Boolean,
    ): Promise<*, *, *>

     fun loginWithMagicLink(
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        email: String,
        cardName: String?,
        loginReason: LoginReason,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
    ): Promise<*, *, *>

     /**
      * This one is marked suspend, unlike the other two, so it can only be called from a
      * coroutine. It takes a reset token in place of email, cardName and loginReason.
      */
     suspend fun loginWithPasswordReset(
        resetPasswordToken: String,
        additionalLoginTypeInformation: AdditionalLoginTypeInformation?,
        userAddressComponent: UserAddressComponentInterface?,
        userValidationComponent: UserValidationComponentInterface?,
    ): Promise<*, *, *>

}
