package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.componentkit3.Promise

interface UserValidationComponentInterface {
    /**
     * The promise settles with Unit on success and a validation error otherwise.
     */
    fun validateUser(userToken: String): Promise<Unit, Throwable, Any?>
}
