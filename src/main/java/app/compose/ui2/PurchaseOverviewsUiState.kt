/*
 * Holds the purchase overviews for the user screen and whether they are still loading.
 */
package app.compose.ui2

import app.config2.PurchaseOverview

data class PurchaseOverviewsUiState(
    val isLoading: Boolean,
    val purchaseOverviews: List<PurchaseOverview>,
)
