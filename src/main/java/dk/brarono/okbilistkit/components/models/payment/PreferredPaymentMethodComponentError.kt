/*
 * Promise failures: none means no usable preference; unknownError means the payment method list
 * failed to load.
 */
package dk.brarono.okbilistkit.components.models.payment

import java.io.IOException

sealed class PreferredPaymentMethodComponentError: IOException() {
    object none: PreferredPaymentMethodComponentError()
    object unknownError: PreferredPaymentMethodComponentError()
}
