/*
 * Declares queries about which kinds of cards are registered: whether any OK card or payment card
 * exists, which OK card and payment card types are available, and how many cards are added, plus
 * flows of each.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.state.AddedCardsCount
import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.flow.Flow

interface RegisteredPaymentMethodTypeComponentInterface {
    fun observeHasOKOrPaymentCard(observerKey: ObserverKey): Promise<*, *, *>

    fun hasOKCardOrPaymentCard(): Promise<Boolean, Exception, Any?>

    val okCardsFlow: Flow<*>

    val paymentCardsFlow: Flow<*>

    /**
     * The result type is Void, so the card types arrive as notifications through the third type
     * parameter.
     */
    fun availableOKCardTypes(observerKey: ObserverKey): Promise<Void, Exception, List<OkCard.OKCardType>>

    fun availableOKCardTypes(): Promise<*, *, *>

    fun availablePaymentCardTypes(): Promise<*, *, *>

    fun numberOfAddedCards(): Promise<AddedCardsCount, Exception, Any?>
}
