/*
 * Passes a card activation error to the component's delegate, if one is set.
 */
package app.deeplink

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError

suspend fun cardActivationErrorHandler(component: DeepLinkHandlingComponent, error: OKCardError) {
    component.delegate?.didFailActivatingCard(error)
}
