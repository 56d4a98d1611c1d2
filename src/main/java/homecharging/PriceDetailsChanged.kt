package homecharging

import app.ui.components.UiHelpers

/**
 * The schedule page's price details have changed while shown; the page then offers its price
 * tooltip.
 */
object PriceDetailsChanged : UiHelpers()
