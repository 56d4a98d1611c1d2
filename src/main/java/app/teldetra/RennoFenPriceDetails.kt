package app.teldetra

import app.ui.components.UiHelpers

/**
 * Price section of a home charge page. [layout] places the price (start-aligned for a variable
 * product, else end-aligned); [details] is RennoFenPriceContent once loaded, ProgressIdleEvent
 * while loading and ProgressStopEvent after an error.
 */
data class RennoFenPriceDetails(
    val layout: UiHelpers,
    val details: ProgressEvent,
)
