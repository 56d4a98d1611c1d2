/*
 * Contract for getting a MobilePay card registration result for a device id.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.mobile_pay.MobilePayCardRegistrationResult

interface MobilePayTokenRequestComponentInterface {

    fun token(deviceId: String): Promise<MobilePayCardRegistrationResult, Throwable, Any?>
}
