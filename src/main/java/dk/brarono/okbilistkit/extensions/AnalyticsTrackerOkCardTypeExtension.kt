/*
 * Maps a device card kind to the analytics card type as an extension on EventDispatcher, so
 * tracking code can label a card without handling the device enum itself.
 */
package dk.brarono.okbilistkit.extensions

import app.action.CardType
import app.action.EventDispatcher
import app.action.MobilePayFuelCardType
import app.action.OkBusinessCardType
import app.action.OkGiftCardType
import app.action.OkPrivateCardType
import app.action.OkTruckCardType
import dk.brarono.okdevicekit.entities.OkCard

internal fun EventDispatcher.OKCardType(cardType: OkCard.OKCardType): CardType = when (cardType) {
    // Unknown cards are reported as private cards, and the two gift card kinds share one analytics
    // type.
    OkCard.OKCardType.consumer, OkCard.OKCardType.unknown -> OkPrivateCardType.INSTANCE
    OkCard.OKCardType.business -> OkBusinessCardType.INSTANCE
    OkCard.OKCardType.truck -> OkTruckCardType.INSTANCE
    OkCard.OKCardType.giftcard, OkCard.OKCardType.giftcardWash -> OkGiftCardType.INSTANCE
    OkCard.OKCardType.digitalOKCard -> MobilePayFuelCardType.INSTANCE
}
