package app.theme

import androidx.compose.ui.graphics.Color

/** Named colour roles of the price chart, resolved to the theme's colours by [resolveColor]. */
enum class ColorToken {
    /** The "expected update" text over the chart's empty slots. */
    EmptySlotText,

    /** The "kr./kWh" unit text beside the price axis labels. */
    UnitLabel,
}

/** The theme colour for [token]. */
fun resolveColor(token: ColorToken): Color = when (token) {
    ColorToken.EmptySlotText -> AppColors.textSecondary
    ColorToken.UnitLabel -> SemanticColors.Sunflower
}
