/*
 * Takes the credit agreements from a successful pull and returns a Promise whose first type
 * argument is a CreditAgreement list.
 */
package dk.brarono.okdevicekit.model.payment_methods.credit_agreements

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.CreditAgreement

interface CreditAgreementPullContextHandlerInterface {

    fun handleSuccessfulPull(creditAgreements: List<CreditAgreement>): Promise<List<CreditAgreement>, Throwable, Any?>
}
