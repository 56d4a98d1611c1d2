/*
 * Sealed error with one case, featureDisabled, thrown as a HandleableException.
 */
package dk.brarono.evcharging.home.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class RennoFenError : HandleableException() {
    object featureDisabled : RennoFenError()
}
