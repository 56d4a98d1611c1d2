/*
 * Maps each card badge to its indicator drawable and to its text, which is read from string
 * resources through AppContext's context.
 */
package dk.brarono.okbilistkit.entities.state

import app.bindings.AppContext
import dk.brarono.okbilistkit.R

/**
 * The when is exhaustive over the sealed class, so a new badge fails to compile until it is mapped
 * here and below.
 */
fun CardBadge.getCardBadgeIcon() = when (this) {
    CardBadge.giftcard -> R.drawable.ic_gift_card_indicator
    CardBadge.newAddedCard -> R.drawable.ok_card_added_indicator
}

fun CardBadge.getCardBadgeText(): String = when (this) {
    CardBadge.giftcard -> AppContext.getContext().getString(R.string.giftcard_added)
    CardBadge.newAddedCard -> AppContext.getContext().getString(R.string.cards_added)
}
