package app.theme

import androidx.compose.ui.graphics.Color
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Named colours that the charts and text styles use directly. Grey600 to Grey800 match
 * ThemeColors, but Grey900 here (0x383838) differs from ThemeColors.Grey900.
 */
object SemanticColors {
    val White = Color(0xFFFFFFFF)
    val Grey600 = Color(0xFF9B9B9B)
    val Grey700 = Color(0xFF7F7F7F)
    val Grey800 = Color(0xFF595959)
    // Same value as Grey800, kept as its own constant.
    val Grey800Variant = Color(0xFF595959)
    val Black = Color(0xFF000000)
    val Grey900 = Color(0xFF383838)
    // Same value as Grey600, kept as its own constant.
    val Grey600Variant = Color(0xFF9B9B9B)
    val Slate = Color(0xFF505158)
    val Charcoal = Color(0xFF16191C)
    /** The palette's yellow: the price charts' axis text and the small label styles. */
    val Sunflower = OKTheme.Cvi.Amber100
    /** Coral (#FF7F50), the price chart's axis labels. */
    val Coral = Color(0xFFFF7F50)
}
