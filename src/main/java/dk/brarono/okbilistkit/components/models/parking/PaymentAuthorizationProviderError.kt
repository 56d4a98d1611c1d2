/*
 * Sealed handleable exception with two subclasses, invalid and paymentMethodNotFound, for payment
 * authorization provider failures.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.handleable.exception.HandleableException

sealed class PaymentAuthorizationProviderError : HandleableException() {
    class invalid : PaymentAuthorizationProviderError()
    class paymentMethodNotFound : PaymentAuthorizationProviderError()
}
