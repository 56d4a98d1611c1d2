/*
 * Parameterless HandleableException subclass with no fields, recognised only by its type.
 */
package dk.brarono.okbilistkit.components.models.user.create

import dk.brarono.handleable.exception.HandleableException

class PasswordsNotMatchingError() : HandleableException()
