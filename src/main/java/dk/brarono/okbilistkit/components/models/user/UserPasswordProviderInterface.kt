package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.componentkit3.Promise

interface UserPasswordProviderInterface {
    /**
     * With Nothing in all three type slots, the promise carries no payload in any slot.
     */
    fun password(currentEmail: String, additionalLoginTypeInformation: AdditionalLoginTypeInformation): Promise<Nothing, Nothing, Nothing>
}
