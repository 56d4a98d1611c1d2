/*
 * Contract that takes an activation link string and returns a Promise for the outcome.
 */
package dk.brarono.okbilistkit.components.pages.user

import dk.brarono.componentkit3.Promise

interface OKCardManualActivationHandlerComponentProtocol {
    fun handleOKCardActivationLink(urlString: String): Promise<Unit, Throwable, Any?>
}
