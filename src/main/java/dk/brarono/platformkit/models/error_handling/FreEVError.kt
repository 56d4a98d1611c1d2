/*
 * Declares a handleable exception that ErrorMessageMapper shows as a charging start failure.
 */
package dk.brarono.platformkit.models.error_handling

import dk.brarono.handleable.exception.HandleableException

class FreEVError : HandleableException()
