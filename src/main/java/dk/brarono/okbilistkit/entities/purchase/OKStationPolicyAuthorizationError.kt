/*
 * Sealed parent with two singleton HandleableException cases, letting a when cover location and
 * concurrency failures exhaustively.
 */
package dk.brarono.okbilistkit.entities.purchase

import dk.brarono.handleable.exception.HandleableException

sealed class OKStationPolicyAuthorizationError : HandleableException() {
    object locationCheckFailed : OKStationPolicyAuthorizationError()
    object maxConcurrentTransactionsReached : OKStationPolicyAuthorizationError()
}
