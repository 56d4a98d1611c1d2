/*
 * Shows feedback once a product is confirmed; transactionId defaults to null when omitted.
 */
package torsaria.flowcomponents.ev.confirmation

import dk.brarono.componentkit3.Promise

interface EVConfirmedFeedbackHandlerProtocol {
	fun showProductConfirmedFeedback(transactionId: String? = null): Promise<Unit, Throwable, Any?>
}
