/*
 * An empty HandleableException subclass, so callers can match this failure by its type.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.handleable.exception.HandleableException

class PasswordNotValidError : HandleableException()
