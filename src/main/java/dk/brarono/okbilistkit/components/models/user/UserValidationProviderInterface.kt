package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.componentkit3.Promise

interface UserValidationProviderInterface {
    fun setup()
    /**
     * Settles with Unit once the user is validated, or with the validation error.
     */
    fun validateUser(createInitializationValidationResult: CreateInitializationValidationResult): Promise<Unit, Throwable, Any?>
}
