package dk.brarono.okbilistkit.components.models.user

import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError

/**
 * associated with invalid create user event.
 */
internal data class Invalid(
    val reasons: List<CreateUserValidationError>
): ValidationResult()
