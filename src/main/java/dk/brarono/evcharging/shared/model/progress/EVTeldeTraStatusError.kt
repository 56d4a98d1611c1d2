/*
 * Sealed hierarchy of handleable exceptions whose only subclass is undefined.
 */
package dk.brarono.evcharging.shared.model.progress

import dk.brarono.handleable.exception.HandleableException

sealed class EVTeldeTraStatusError : HandleableException() {
    class undefined: EVTeldeTraStatusError()
}
