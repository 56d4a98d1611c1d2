/*
 * Contract for subscribing by key to credit agreement state notifications.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface CreditAgreementStateComponentInterface {


    fun observeCreditAgreementState(key: ObserverKey): Promise<Any?, Throwable, Any?>

}
