package dk.brarono.okbilistkit.components.models.payment.payment_method_details

import dk.brarono.handleable.exception.HandleableException

/**
 * Sealed so callers can match every reason; unknown is returned when parking sessions could not be
 * loaded.
 */
sealed class PaymentMethodDeletePermissionError : HandleableException() {
    /**
     *  Attempting to delete a payment method that's active on a parking session.
     */
    object deniedParkingInProgress : PaymentMethodDeletePermissionError()

    /**
     * Attempting to delete a payment method that's active on a charging session.
     */
    object deniedEvChargingInProgress : PaymentMethodDeletePermissionError()

    /**
     * something went wrong...
     */
    object unknown : PaymentMethodDeletePermissionError()
}
