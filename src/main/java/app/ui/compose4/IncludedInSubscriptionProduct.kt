package app.ui.compose4

/**
 * A wash program included in the wash subscription: its card shows [title] as the badge, [price]
 * as the call to action and [description], and its details sheet tells the [program] apart by type.
 */
data class IncludedInSubscriptionProduct(
    val title: String,
    val description: String,
    val price: String,
    val program: SeasonState,
)
