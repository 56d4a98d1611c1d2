/*
 * Sealed payment-method failures, where definedAPIError carries a numeric code and compositeError
 * bundles several failures into one thrown value.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class RegisteredPaymentMethodError : HandleableException() {
    data class definedAPIError(val code: Int) : RegisteredPaymentMethodError()
    /**
     * May nest further compositeError values; equality compares the whole list in order.
     */
    data class compositeError(val errors: List<RegisteredPaymentMethodError>) : RegisteredPaymentMethodError()
    class deletionNotPossible : RegisteredPaymentMethodError()
    class updateNotPossible : RegisteredPaymentMethodError()
    class cannotAddPaymentMethod : RegisteredPaymentMethodError()
    class nonExistantPaymentMethod : RegisteredPaymentMethodError()
    class unknown: RegisteredPaymentMethodError()
}
