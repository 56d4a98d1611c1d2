/*
 * Immutable pairing of a UiHelpers value, default StartAlignedLayout.instance, with optional price
 * text.
 */
package app.compose.lambdas2

import app.ui.components.StartAlignedLayout
import app.ui.components.UiHelpers


data class PriceButtonState(
    val showPriceButton: UiHelpers = StartAlignedLayout.instance,
    val price: String? = null
)
