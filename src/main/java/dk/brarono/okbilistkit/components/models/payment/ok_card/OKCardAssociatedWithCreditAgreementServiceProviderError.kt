package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.handleable.exception.HandleableException

/**
 * Why a card could not be matched to a credit agreement.
 */
sealed class OKCardAssociatedWithCreditAgreementServiceProviderError : HandleableException() {
    object associatedCreditAgreementCannotBeFound : OKCardAssociatedWithCreditAgreementServiceProviderError()
}
