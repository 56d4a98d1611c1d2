package app.state3

/**
 * The OK services row: its items in display order, the number of wash halls, whether the cards
 * are still being checked, and whether the see-all link shows.
 */
data class OkServicesUiState(
    val okServices: List<ArrivalItem>,
    val washHallsList: Int,
    val isLoading: Boolean,
    val showSeeAllOkCards: Boolean,
) {
    /** The user's OK cards among the items, in display order. */
    val userOkCards: List<ServicesOkCard>
        get() = okServices.flatMap { item ->
            when (item) {
                is OkCard -> listOf(item.servicesOkCard)
                is OkCards -> item.servicesOkCards
                else -> emptyList()
            }
        }

    /** The cards are still being checked. */
    val isUserOkCardsLoading: Boolean
        get() = isLoading
}
