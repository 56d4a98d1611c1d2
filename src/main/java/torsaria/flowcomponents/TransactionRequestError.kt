/*
 * Error family for transaction requests; unknownError is its only case.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class TransactionRequestError : HandleableException() {
    class unknownError : TransactionRequestError()
}
