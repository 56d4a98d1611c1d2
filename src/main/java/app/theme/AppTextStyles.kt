package app.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * Shared text styles (Kotlin form of the decompiled AppTextStyles.java, which stays in
 * src/pending/java). Both use the same colour, turn off font padding and centre line height
 * without trimming. They differ only in font family and weight.
 */
object AppTextStyles {

    /**
     * Weight is fixed to Normal here. PlatformTextStyle(false) drops extra font padding. Trim.None
     * keeps the added line-height space above the first line and below the last, and Center splits
     * that space evenly.
     */
    @JvmField
    val PrimaryTextStyle = TextStyle(
        color = ThemeColors.Blue100,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.Primary,
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
    )

    /**
     * No weight is set, so weight comes from whatever this style is merged with. Otherwise it
     * matches PrimaryTextStyle except for the font.
     */
    @JvmField
    val SecondaryTextStyle = TextStyle(
        color = ThemeColors.Blue100,
        fontFamily = AppFonts.Secondary,
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
    )
}
