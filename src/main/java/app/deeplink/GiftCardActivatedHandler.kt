/*
 * Handles a finished gift card activation: sends an add-card analytics event with the card's type,
 * then invokes the delegate's gift-card completion callback.
 */
package app.deeplink

import app.action.AddCard
import app.action.EventDispatcher
import dk.brarono.okbilistkit.extensions.OKCardType
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker

suspend fun giftCardActivatedHandler(component: DeepLinkHandlingComponent, card: OkCard) {
    AnalyticsTracker.Event.okCard(
        AddCard(EventDispatcher.OKCardType(card.cardType)),
    ).also { EventDispatcher.sendEvent(it) }

    component.delegate?.didCompleteActivatingGiftCard(card)
}
