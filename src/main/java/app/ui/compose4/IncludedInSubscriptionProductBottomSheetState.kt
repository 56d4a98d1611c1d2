package app.ui.compose4

/** The included-program details sheet: shown while [isVisible], for [product]. */
data class IncludedInSubscriptionProductBottomSheetState(
    val isVisible: Boolean,
    val product: IncludedInSubscriptionProduct?,
)
