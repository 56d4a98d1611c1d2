package app.state3

/**
 * Visibility flag plus the registered payment methods listed in the sheet.
 */
data class OkCardsBottomSheetUIState(
    val isVisible: Boolean,
    val okCards: List<RegisteredPaymentMethod>
)
