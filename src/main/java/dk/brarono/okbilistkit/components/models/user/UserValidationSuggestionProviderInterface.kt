package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise

interface UserValidationSuggestionProviderInterface {

    /**
     * With Nothing in every slot, the promise carries no suggestion payload.
     */
    fun suggestValidation(): Promise<Nothing, Nothing, Nothing>

}
