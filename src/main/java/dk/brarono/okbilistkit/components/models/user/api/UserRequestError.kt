/*
 * Closed set of handleable user request failures: unknown, a wrapped validation error, or a
 * defined integer code.
 */
package dk.brarono.okbilistkit.components.models.user.api

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationRequestError

@StabilityInferred(parameters = 0)
sealed class UserRequestError protected constructor() :
    HandleableException() {

    @StabilityInferred(parameters = 0)
    class unknownError :
        UserRequestError()

    @StabilityInferred(parameters = 0)
    data class validationError(val error: UserValidationRequestError) :
        UserRequestError()

    @StabilityInferred(parameters = 0)
    data class definedError(val code: Int) :
        UserRequestError()
}
