/*
 * Failure cases when loading wash products. The object cases are singletons. The non-data classes,
 * timeout, parseError and productsUnavailable, compare by identity, so two instances are never
 * equal.
 */
package torsaria

import dk.brarono.handleable.exception.HandleableException

sealed class WashProductsError : HandleableException() {
    /**
     * The response could not be parsed.
     */
    class parseError : WashProductsError()

    /**
     * The request timed out.
     */
    class timeout : WashProductsError()

    /**
     * A data class, so two definedError values with the same code are equal.
     */
    data class definedError(val code: Int) : WashProductsError()

    object decodingError : WashProductsError()

    object noPaymentMethod : WashProductsError()

    object unknownError : WashProductsError()

    class productsUnavailable : WashProductsError()
}
