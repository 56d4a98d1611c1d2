package giftcards

/**
 * An empty list is rendered as the empty gift-card screen.
 */
data class GiftCardsUiState(
    val userGiftCards: List<OkCard>
)
