/*
 * Handleable exception signalling an invalid email, carrying no extra data.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.handleable.exception.HandleableException

class EmailNotValid : HandleableException()
