/*
 * Failures a MobilePay transaction can report, each of which can be handled as a
 * HandleableException.
 */
package torsaria.flowcomponents.mobilepay

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayTransactionError: HandleableException() {

    object noCallback : MobilePayTransactionError()

    /**
     * A class rather than an object, so each rejection creates a distinct instance.
     */
    class rejected : MobilePayTransactionError()

    // User did not have MobilePay installed
    object mobilePayAppNotInstalled : MobilePayTransactionError()

}
