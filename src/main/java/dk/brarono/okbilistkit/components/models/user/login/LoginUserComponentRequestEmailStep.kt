/*
 * An internal suspend extension on LoginUserComponent that forwards every argument, unchanged and
 * in the same order, to the receiver's requestEmail.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface

 /**
  * Unlike the public login signatures, the login type information and both components are non-null
  * here, so callers must resolve any nulls before reaching this step.
  */
 internal suspend fun LoginUserComponent.requestEmailStep(
    token: String,
    deviceId: String,
    loginResponse: Promise<Any?, Throwable, Any?>,
    additionalLoginTypeInformation: AdditionalLoginTypeInformation,
    userAddressComponent: UserAddressComponentInterface,
    userValidationComponent: UserValidationComponentInterface,
) {
    requestEmail(
        token,
        deviceId,
        loginResponse,
        additionalLoginTypeInformation,
        userAddressComponent,
        userValidationComponent,
    )
}
