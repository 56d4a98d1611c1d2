/*
 * Email check offered both synchronously and as a promise that can fail with an error.
 */
package dk.brarono.okbilistkit.components.models.user.email_validation

import dk.brarono.componentkit3.Promise

interface EmailValidationInterface {
    fun isValidInstant(email: String): Boolean
    fun validate(email: String): Promise<String, Throwable, Any?> //String is the modified email.
}
