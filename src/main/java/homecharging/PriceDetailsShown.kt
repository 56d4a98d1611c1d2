package homecharging

import app.ui.components.UiHelpers

/**
 * The schedule page's price details have just been shown; the page then offers its price tooltip.
 */
object PriceDetailsShown : UiHelpers()
