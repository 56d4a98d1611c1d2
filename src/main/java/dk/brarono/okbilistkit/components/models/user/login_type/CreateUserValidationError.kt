/*
 * Validation failures for user creation, each carrying a message shown to the user. Fixed messages
 * are singleton objects, while PasswordNotValid passes through a reason supplied by the caller.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import app.bindings.AppContext
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R

sealed class CreateUserValidationError(val failMessage: String) :
    HandleableException() {

    /**
     * Each object reads its string from the app context when it is first accessed, so the context
     * must be available by then, and the message stays as it was resolved at that moment.
     */
    object NameEmpty : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_name_empty))
    object EmailEmpty : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_email_empty))
    object EmailInvalid : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_email_invalid))
    object PasswordEmpty : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_password_empty))
    object RepeatPasswordEmpty : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_repeat_password_empty))
    object PasswordDoesNotMatch : CreateUserValidationError(AppContext.getContext().getString(R.string.user_info_validation_password_does_not_match))
    data class PasswordNotValid(val reason: String) : CreateUserValidationError(reason)
}
