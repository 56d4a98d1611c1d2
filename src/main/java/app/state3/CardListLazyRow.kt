/*
 * Builds the content lambda for a lazy list that shows one card per ArrivalItem, picking the card
 * composable by the item's subtype. Each card gets an animateItem modifier, keyed by the item's
 * hashCode, plus top and bottom padding chosen per subtype. Each click becomes a ScreenEvent
 * handed to onItemClick, so the caller decides what happens next. The lambda only works when
 * invoked as LazyListScope content inside composition, because it reads string and painter
 * resources and LocalContext.
 */
package app.state3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.compose.lambdas5.ActivateOkKortCard
import app.compose.lambdas5.OkVelteTecPromotionCard as VelteTecPromotionCard
import app.compose.lambdas5.MultipleBusinessCardDisplayCard
import app.compose.lambdas5.MultipleOkCardDisplayCard as multipleOkCardDisplayCard
import app.compose.lambdas5.OkCardDisplayCard as okCardDisplayCard
import app.compose.lambdas5.OkCardPromotion.showPromotionCard
import app.compose.lambdas5.subscriptionCard
import dk.ok.android.obrono.R

/**
 * Content of the lazy row listing the user's services, one card per [ArrivalItem].
 */
fun CardListLazyRow(
    cards: List<ArrivalItem>,
    topPadding: Dp,
    bottomPadding: Dp,
    title: String,
    onItemClick: (ScreenEvent) -> Unit,
): LazyListScope.() -> Unit = {
    items(cards, key = { it.hashCode() }) { item ->
        when (item) {
            is Subscription -> {
                // Subscription cards take both paddings, while the multi-card tiles below take
                // only top padding.
                val modifier = Modifier.animateItem().padding(top = topPadding, bottom = bottomPadding)
                val subscriptionWithCarInfo = item.sub
                // Arguments are positional, so they must follow subscriptionCard's parameter
                // order, with the shared section title third.
                subscriptionCard(
                    subscriptionWithCarInfo.subscription.descriptionTitle,
                    subscriptionWithCarInfo.carName,
                    title,
                    subscriptionWithCarInfo.subscription.title,
                    { onItemClick(ShowSubscriptions) },
                    modifier,
                )
            }

            is OkCards -> {
                val multipleOkCard = item.servicesOkCards
                // Consumer builds get the consumer multi-card tile and ShowOkCardMultiOverview;
                // any other flavor gets the business tile and ShowOkBusinessCardMultiOverview.
                if (item.buildFlavor.isConsumer) {
                    val cardModifier = Modifier.animateItem().padding(top = topPadding)
                    // The card count is passed to the string as text, so three cards give "3".
                    val displayText = stringResource(
                        R.string.ok_card_multiple_cards_display_text,
                        multipleOkCard.size.toString(),
                    )
                    multipleOkCardDisplayCard(
                        modifier = cardModifier,
                        cardDescription = displayText,
                        onClick = { onItemClick(ShowOkCardMultiOverview) },
                    )
                } else {
                    val cardModifier = Modifier.animateItem().padding(top = topPadding)
                    val displayText = stringResource(
                        R.string.ok_card_multiple_cards_display_text,
                        multipleOkCard.size.toString(),
                    )
                    MultipleBusinessCardDisplayCard(
                        modifier = cardModifier,
                        cardDescription = displayText,
                        onClick = { onItemClick(ShowOkBusinessCardMultiOverview) },
                    )
                }
            }

            is OkCard -> {
                val servicesOkCard = item.servicesOkCard
                // This test is isBusiness rather than isConsumer, so any non-business flavor gets
                // the regular card image.
                val painter: Painter = if (item.buildFlavor.isBusiness) {
                    painterResource(R.drawable.image_profile_business_card_background)
                } else {
                    painterResource(R.drawable.image_profile_ok_card)
                }
                val modifier = Modifier.animateItem().padding(top = topPadding, bottom = bottomPadding)
                val okCard = servicesOkCard.card
                val name = okCard.name
                // A blank name, whether empty or only spaces, falls back to the default card
                // title.
                val cardTitle = if (name.isBlank()) {
                    stringResource(R.string.my_ok_card_title)
                } else {
                    name
                }
                val customerName = okCard.customerName ?: ""
                // Only the last four characters of the number are shown: "1234567812345678" gives
                // "5678", and a shorter number is passed whole.
                val secondaryTitle = stringResource(
                    R.string.ok_card_number_display,
                    okCard.number.takeLast(4),
                )
                okCardDisplayCard(
                    cardTitle,
                    secondaryTitle,
                    { onItemClick(ShowOkCardDetail(servicesOkCard)) },
                    painter,
                    modifier,
                    customerName,
                )
            }

            is AddCardItem -> {
                val cardModifier = Modifier.animateItem().padding(top = topPadding, bottom = bottomPadding)
                ActivateOkKortCard(
                    cardModifier,
                    { onItemClick(ActivateOkCard) },
                )
            }

            is OkCardPromotion -> {
                // The context is read during composition and captured by the click lambda, which
                // runs outside composition.
                val context = LocalContext.current
                val cardModifier = Modifier.animateItem().padding(top = topPadding, bottom = bottomPadding)
                showPromotionCard(
                    { onItemClick(OkCardPromotionReadMore(context)) },
                    item.buildFlavor,
                    cardModifier,
                )
            }

            is OkVelteTecPromotion -> {
                val context = LocalContext.current
                // This promotion card gets only bottom padding and no top padding.
                val cardModifier = Modifier.animateItem().padding(bottom = bottomPadding)
                // Price and campaign text come straight from the item, and the click emits
                // WashPromotionReadMore with the captured context.
                VelteTecPromotionCard(
                    item.jalveRexPrice,
                    { onItemClick(WashPromotionReadMore(context)) },
                    cardModifier,
                    item.campaignText,
                )
            }
        }
    }
}
