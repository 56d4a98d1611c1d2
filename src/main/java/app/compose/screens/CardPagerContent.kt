/*
 * Renders a single pager page for the page index it is given. When kind is 0, it draws a detail
 * card for cards[page], with an image chosen by card type and a remembered edit callback. Any
 * other kind passes the list, click handler, pager scope and page to invokeMessagesCarouselPage.
 * One instance holds the list, the mode and the handler for every page.
 */
package app.compose.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.callbacks2.CardActionCallback
import cz.StringUtils2

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.OkCard

import shape.dk.okbil.pages.frontpage.foryou.invokeMessagesCarouselPage

class CardPagerContent(
    val cards: List<OkCard>,
    val kind: Int, // 0 = service detail card row, any other value = messages/for-you
    val onCardClick: (OkCard) -> Unit,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when (kind) {
            0 -> {
                // page must be a valid index into cards, or this throws.
                val card = cards[page]
                // Business and truck cards get their own large image; every other card type uses
                // the default image.
                val imageId = when (card.cardType) {
                    OkCard.OKCardType.business -> R.drawable.image_ok_card_business_big
                    OkCard.OKCardType.truck -> R.drawable.image_ok_card_truck_big
                    else -> R.drawable.image_ok_card_big
                }
                // The holder falls back to customerName, or to an empty string, when StringUtils2
                // finds name blank. The callback is remembered with onCardClick and card as keys,
                // so it is rebuilt only when one of them changes.
                OkCardDetailCard(
                    modifier = Modifier,
                    cardBackground = painterResource(imageId),
                    holderName = card.name.takeIf { !StringUtils2.isBlank(it) } ?: card.customerName.orEmpty(),
                    cardNumber = card.number,
                    onEditClick = remember(onCardClick, card) { CardActionCallback(onCardClick, card, 1) }
                )
            }
            else -> invokeMessagesCarouselPage(cards, onCardClick, scope, page)
        }
    }
}
