/*
 * Supplies the cleanup component with the validation status, both as a one-shot read and as a
 * keyed observation whose notifications carry each new UserValidationStatus.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface {

    fun getUserValidationStatus(): Promise<UserValidationStatus, Throwable, Any?>

    fun observeUserValidationStatus(key: ObserverKey): Promise<UserValidationStatus, Throwable, UserValidationStatus>
}
