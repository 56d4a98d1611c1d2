/*
 * Checks a new user's name, email and password, collecting every failure into one result instead
 * of stopping at the first. The name must be non-empty, and the email goes through the injected
 * email validator. The password must equal its confirmation and, when remote settings supply a
 * regex, match it. Each password failure is also sent to the remote error log. The result is Valid
 * only when nothing was collected, otherwise Invalid with the errors in check order.
 */
package dk.brarono.okbilistkit.entities.user

import app.errorlog.AppErrorLog

import app.bindings.AppContext

import reporting.WorkRequestContext as LogError

import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.user.Invalid
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderInterface
import dk.brarono.okbilistkit.components.models.user.Valid
import dk.brarono.okbilistkit.components.models.user.ValidationResult
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.components.models.user.login_type.CreateUserValidationError

class CreateUserValidationComponent(
    val applicationSettingsComponent: AppConfigurationModule,
    private val emailValidationComponent: EmailValidationInterface
) {
    // Blocks until the remote settings are available
    private fun getPasswordRegex(): String? {
        // A missing settings value yields null here, and a null regex turns the pattern check off.
        val remoteSettings: RemoteSettings? =
            applicationSettingsComponent.remoteSettings().blockForResult().valueOrNull
        return remoteSettings?.passwordValidationRegex
    }

    suspend fun validateUserInfo(userInfo: UserInfoProviderInterface.UserInfo): ValidationResult {
        val validationResult = arrayListOf<CreateUserValidationError>()

        if (userInfo.name.isEmpty())
            validationResult.add(CreateUserValidationError.NameEmpty)

        // Suspends until the validator finishes; any non-null error adds EmailInvalid, and the
        // error's details are not kept.
        val emailValidationResult = emailValidationComponent.validate(userInfo.email).waitForResult()
        if (emailValidationResult.errorOrNull != null)
            validationResult.add(CreateUserValidationError.EmailInvalid)

        // A mismatch is logged with the localized message, and the password rule
        // below is still checked.
        if (userInfo.confirmedPassword != userInfo.password) {
            validationResult.add(CreateUserValidationError.PasswordDoesNotMatch)

            // Both password logs use error code 20010, so only action and description tell them
            // apart.
            val error = AppErrorLog(
                errorType = AppErrorLogErrorType.InternalAppError,
                action = "Different passwords entered during user creation",
                description = "User is trying to create a set a password, but the two passwords are different.",
                errorCode = 20010,
                errorMessagePresentedToUser = AppContext.getContext().getString(R.string.two_passwords_do_not_match)
            )
            LogError(AppContext.getContext(), 1).logToRemote(error)
        }

        // Settings are awaited here to read the message shown for a failing password; without
        // settings the message is empty.
        val remoteSettings: RemoteSettings? =
            applicationSettingsComponent.remoteSettings().waitForResult().valueOrNull
        val errorMessage = remoteSettings?.passwordValidationErrorMessage ?: ""
        // Regex.matches requires the whole password to match, so the pattern [a-z]+ rejects abc1
        // even though abc matches.
        if (getPasswordRegex() != null && !Regex(getPasswordRegex() ?: "").matches(userInfo.password)) {
            validationResult.add(CreateUserValidationError.PasswordNotValid(errorMessage))

            val error = AppErrorLog(
                errorType = AppErrorLogErrorType.InternalAppError,
                action = "Password for new user us not valid",
                description = "User is trying to create a set a password, but it is invalid.",
                errorCode = 20010,
                errorMessagePresentedToUser = errorMessage
            )
            LogError(AppContext.getContext(), 1).logToRemote(error)
        }

        // For example, an empty name plus mismatched passwords gives Invalid with NameEmpty then
        // PasswordDoesNotMatch.
        if (validationResult.size == 0)
            return Valid
        else
            return Invalid(validationResult)
    }
}
