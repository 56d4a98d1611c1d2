package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation

interface UserFirstLoginProviderInterface {
    /**
     * Receives the current email and login-type details; the credentials (or the user's other
     * choice) arrive through the returned Promise.
     */
    fun userFirstLogin(currentEmail : String, additionalLoginTypeInformation: AdditionalLoginTypeInformation?) : Promise<UserPasswordProviderResult, Throwable, Any?>
}
