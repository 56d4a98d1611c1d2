/*
 * Exposes the user's validation status as a one-shot Promise and as a keyed observation. The
 * observation's third type parameter is UserValidationStatus, so status changes arrive as
 * notifications.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface {

    fun getUserValidationStatus(): Promise<UserValidationStatus, Throwable, Any?>

    fun observeUserValidationStatus(key: ObserverKey): Promise<UserValidationStatus, Throwable, UserValidationStatus>
}
