/*
 * Throwable wash-start failures: a payment authorization error, a wrapped unknown Exception, or
 * cancellation; cancelled is not a data class, so match it with is.
 */
package torsaria.flowcomponents.station.wash.transaction

import dk.brarono.handleable.exception.HandleableException
import torsaria.definitions.PaymentAuthorizationError

sealed class WashStartError: HandleableException() {
    data class paymentAuthorization(val paymentAuthorizationError: PaymentAuthorizationError): WashStartError()
    data class unknownError(val error: Exception): WashStartError()
    class cancelled: WashStartError()
}
