/*
 * Combines the validation-monitoring contracts of the user coordinator and the credit agreement
 * components into one interface, so a single monitor can serve all of them, and adds a flow of the
 * current validation status.
 */
package dk.brarono.okbilistkit.components.models.user.validation

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface
import dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface
import dk.brarono.okbilistkit.components.models.credit_agreement.UserValidationStatus
import kotlinx.coroutines.flow.Flow

interface UserValidationMonitorInterface: UserCoordinatorValidationMonitorInterface, RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface, UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface {
    val userValidationStatusFlow: Flow<UserValidationStatus>
}
