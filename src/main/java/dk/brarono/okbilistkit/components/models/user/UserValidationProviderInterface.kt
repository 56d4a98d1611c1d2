package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.componentkit3.Promise

interface UserValidationProviderInterface {
    fun setup()
    /**
     * With Nothing in every slot, the promise carries no validation payload.
     */
    fun validateUser(createInitializationValidationResult: CreateInitializationValidationResult): Promise<Nothing, Nothing, Nothing>
}
