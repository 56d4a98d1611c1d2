/*
 * Declares one fetch of credit agreements that returns a Promise typed Any?, Throwable, Any?.
 */
package dk.brarono.okdevicekit.model.payment_methods.credit_agreements

import dk.brarono.componentkit3.Promise

interface CreditAgreementsProviderInterface {

    fun getCreditAgreements(): Promise<Any?, Throwable, Any?>
}
