/*
 * Two singleton HandleableException cases under a sealed parent, so a when over them needs no else
 * branch.
 */
package dk.brarono.okbilistkit.entities.purchase

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingPolicyAuthorizationError : HandleableException() {
    object locationCheckFailed : EVChargingPolicyAuthorizationError()
    object maxConcurrentTransactionsReached : EVChargingPolicyAuthorizationError()
}
