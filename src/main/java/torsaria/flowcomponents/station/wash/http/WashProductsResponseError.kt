package torsaria.flowcomponents.station.wash.http

import dk.brarono.handleable.exception.HandleableException

/**
 * HandleableException errors for a wash products response: a parse failure, a defined integer
 * code, or an unknown failure.
 */
sealed class WashProductsResponseError: HandleableException() {
    class parseError: WashProductsResponseError()
    data class definedError(val code: Int): WashProductsResponseError()
    class unknownError: WashProductsResponseError()
}
