/*
 * Error type signalling that an acquired address failed the validity check.
 */
package dk.brarono.okbilistkit.components.models.user.address

import dk.brarono.handleable.exception.HandleableException

class AddressNotValid : HandleableException()
