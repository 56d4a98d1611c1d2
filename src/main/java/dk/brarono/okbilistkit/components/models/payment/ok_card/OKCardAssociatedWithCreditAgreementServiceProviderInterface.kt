package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.componentkit3.Promise

/**
 * Tells whether an OK card belongs to one of the user's credit agreements: the promise succeeds
 * with Unit when an agreement holds a card with this number and fails otherwise.
 */
interface OKCardAssociatedWithCreditAgreementServiceProviderInterface {
    fun isAssociatedwithCreditAgreement(okCardNumber: String): Promise<Unit, Throwable, Any?>
}
