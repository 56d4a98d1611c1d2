package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.componentkit3.Promise

interface UserPasswordProviderInterface {
    /**
     * Settles with the credentials the user typed, or with the user's other choice.
     */
    fun password(currentEmail: String, additionalLoginTypeInformation: AdditionalLoginTypeInformation?): Promise<UserPasswordProviderResult, Throwable, Any?>
}
