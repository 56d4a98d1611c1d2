package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError

interface UserValidationSuggestionProviderInterface {

    /**
     * Settles with true when the user chooses to validate now, or with the suggestion's error.
     */
    fun suggestValidation(): Promise<Boolean, UserValidationError, Any?>

}
