/*
 * Holds the single value the gift card screen renders from.
 */
package giftcards

import dk.brarono.okdevicekit.entities.OkCard

data class GiftCardsUiState(
    val userGiftCards: List<OkCard>
)
