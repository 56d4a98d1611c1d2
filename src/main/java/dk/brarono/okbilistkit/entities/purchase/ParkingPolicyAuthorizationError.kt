/*
 * Sealed set of two singleton HandleableException cases; a when over them is exhaustive without an
 * else branch.
 */
package dk.brarono.okbilistkit.entities.purchase

import dk.brarono.handleable.exception.HandleableException

sealed class ParkingPolicyAuthorizationError : HandleableException() {
    object maxConcurrentTransactionsReached : ParkingPolicyAuthorizationError()
    object unsupportedEnvironment : ParkingPolicyAuthorizationError()
}
