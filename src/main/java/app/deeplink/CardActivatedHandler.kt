/*
 * Handles a finished card activation: sends an add-card analytics event carrying the card's type,
 * then notifies the component's delegate.
 */
package app.deeplink

import app.action.AddCard
import app.action.EventDispatcher
import dk.brarono.okbilistkit.extensions.OKCardType
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker

suspend fun cardActivatedHandler(component: DeepLinkHandlingComponent, card: OkCard) {
    AnalyticsTracker.Event.okCard(
        AddCard(EventDispatcher.OKCardType(card.cardType)),
    ).also { EventDispatcher.sendEvent(it) }

    // With no delegate set, only the analytics event goes out.
    component.delegate?.didCompleteActivatingCard(card)
}
