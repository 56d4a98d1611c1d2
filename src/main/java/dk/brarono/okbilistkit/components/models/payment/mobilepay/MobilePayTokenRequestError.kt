/*
 * Sealed error for MobilePay token requests; unknown is its only case.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayTokenRequestError : HandleableException() {
    class unknown : MobilePayTokenRequestError()
}
