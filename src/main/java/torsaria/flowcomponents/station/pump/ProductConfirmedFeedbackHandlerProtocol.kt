/*
 * Contract for showing feedback once a product is confirmed, with an optional transaction ID.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise

interface ProductConfirmedFeedbackHandlerProtocol {
    fun showProductConfirmedFeedback(transactionId: String? = null): Promise<Any?, Throwable, Any?>
}
