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
)
