package app.state3

import app.payment2.AvailabilityState
import dk.brarono.okdevicekit.entities.OkCard

/**
 * The OK cards sheet: whether the view model shows it, and its card rows in display order.
 */
data class OkCardsBottomSheetUiState(
    val isVisible: Boolean,
    val items: List<CardItem>,
) {
    /** One card row: the card, whether it can be chosen here, and whether the user added it by hand. */
    data class CardItem(
        val card: OkCard,
        val availability: AvailabilityState,
        val manuallyAdded: Boolean,
    )
}
