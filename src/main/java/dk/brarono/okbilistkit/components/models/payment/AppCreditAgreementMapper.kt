/*
 * Turns device kit credit agreements into app credit agreements: the list first goes through the
 * component's user validation step, then each result is tagged with the validation outcome.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.components.models.credit_agreement.UserValidationStatus
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.CreditAgreement

internal class AppCreditAgreementMapper : suspend (UserValidationStatus, List<CreditAgreement>) -> List<AppCreditAgreement> {
    override suspend fun invoke(
        userValidationStatus: UserValidationStatus,
        credit: List<CreditAgreement>
    ) = with(RegisteredPaymentMethodsAndCreditAgreementsComponent) {
        // The with block closes after withUserValidation, so map runs on the list that step
        // returns, not on the raw input.
        credit.withUserValidation(userValidationStatus) }.map {
            // The flag is true only for UserValidationStatus.validated; any other status gives
            // false for every agreement.
            AppCreditAgreement(it, userValidationStatus == UserValidationStatus.validated)
        }
}
