/*
 * Asynchronously maps an email to an AlternativLoginFlowTypes value, delivered through a Promise
 * that rejects with a Throwable.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.login_type.AlternativLoginFlowTypes

interface AlternativeLoginFlowProviderInterface {
    fun loginFlow(email: String): Promise<AlternativLoginFlowTypes, Throwable, Any?>
}
