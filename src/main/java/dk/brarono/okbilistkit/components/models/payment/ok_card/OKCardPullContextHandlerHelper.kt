/*
 * Filters a pulled card list. Every card first has its restrictions recomputed in place, and then
 * only cards of the listed types are kept, in input order. Digital cards also start a vehicle pull
 * through a shared vehicle list component built from that card's id and token.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okdevicekit.entities.OKCardRestrictions
import dk.brarono.okdevicekit.entities.OkCard

class OKCardPullContextHandlerHelper(sharedVehicleListComponentCreator: SharedVehicleListComponent.Factory) {

    private val sharedVehicleListComponentCreator = sharedVehicleListComponentCreator

    private fun handleDigitalCard(card: OkCard) {
        // A new component is created on each call, and the result of pullVehicles is neither
        // awaited nor returned here.
        sharedVehicleListComponentCreator.create(card.id, card.token).pullVehicles()
    }

    fun processOKCards(okCards: List<OkCard>, associatedWithCreditAgreement: Boolean): List<OkCard> {
        val validCards = ArrayList<OkCard>()

        // Restrictions are assigned to every input card, including ones the type check later
        // drops, so the caller's card objects change.
        okCards.forEach { card ->
            card.restrictions = OKCardRestrictions.restrictionsFor(
                card, associatedWithCreditAgreement
            )

            // Types not listed here fall to the empty else branch and are left out of the result;
            // an empty input yields an empty list.
            when (card.cardType) {
                OkCard.OKCardType.consumer,
                OkCard.OKCardType.business,
                OkCard.OKCardType.truck,
                OkCard.OKCardType.giftcard,
                OkCard.OKCardType.giftcardWash,
                OkCard.OKCardType.unknown, -> {
                    validCards.add(card)
                }

                OkCard.OKCardType.digitalOKCard -> {
                    // Special case where we need to pull vehicles
                    handleDigitalCard(card)
                    validCards.add(card)
                }

                else -> {}
            }
        }

        return validCards
    }
}
