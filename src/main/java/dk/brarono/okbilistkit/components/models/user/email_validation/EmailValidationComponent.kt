/*
 * Email validation in two forms: an immediate boolean check against PatternsCompat.EMAIL_ADDRESS,
 * and an asynchronous one. The asynchronous form normalises the input first, then resolves with
 * the cleaned string or fails with EmailNotValid.
 */
package dk.brarono.okbilistkit.components.models.user.email_validation

import androidx.core.util.PatternsCompat
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.login_type.EmailNotValid

class EmailValidationComponent() : Component(), EmailValidationInterface {
    override fun isValidInstant(email: String): Boolean =
        PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()

    override fun validate(email: String): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()
        async {
            // Only the plain space character is removed, including inner ones, so "a b" becomes
            // "ab"; tabs and other whitespace stay and will fail the match.
            val trimmedEmail = email.replace(" ", "")
            if (isValidInstant(trimmedEmail)) {
                promise.returnValue(trimmedEmail)
            } else {
                promise.returnError(EmailNotValid())
            }
        }
        return promise
    }
}
