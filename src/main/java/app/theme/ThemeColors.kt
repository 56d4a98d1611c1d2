package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour constants. A top byte of 0xFF makes each colour fully opaque. (Kotlin form of the
 * decompiled ThemeColors.java, whose fields were the packed Long values of these colours; the
 * Kotlin screens read them as Color.)
 */
object ThemeColors {
    val Pink100 = Color(0xFFEEDFE6)
    val Pink500 = Color(0xFF941659)
    val Red100 = Color(0xFFF7E7E6)
    val Red500 = Color(0xFFD82D2D)
    val BlueGrey100 = Color(0xFFDBE1E6)
    val LightBlue100 = Color(0xFFE1EBF2)

    // Surfaces
    val White = Color(0xFFFFFFFF)

    /**
     * Same value as White but a separate constant, so either can be retuned without touching the
     * other.
     */
    val Surface = Color(0xFFFFFFFF)
    val Lavender = Color(0xFFEAE3DF)

    /**
     * Same value as Lavender, kept as its own constant so the two can diverge.
     */
    val LavenderSurface = Color(0xFFEAE3DF)

    // Grey scale (lighter to darker)
    val Grey50 = Color(0xFFFBFBFB)
    val Grey100 = Color(0xFFF7F7F7)
    val Grey200 = Color(0xFFF3F3F3)
    val Grey300 = Color(0xFFEEEEEE)
    val Grey400 = Color(0xFFE2E2E2)
    val Grey500 = Color(0xFFC8C8C8)
    val Grey600 = Color(0xFF9B9B9B)
    val Grey700 = Color(0xFF7F7F7F)
    val Grey800 = Color(0xFF595959)

    /**
     * Equal R, G and B channels. Its darkness places it between Grey800 and Grey900, and both text
     * styles use it as their text colour.
     */
    val Blue100 = Color(0xFF2C2C2C)
    val Grey900 = Color(0xFF101010)

    // The CVI colours the screens read from this palette
    val Navy100 = Color(0xFF14213D)
    val Indigo100 = Color(0xFF3F3D9E)
    val Sky100 = Color(0xFFDDEEFB)
    val Brown100 = Color(0xFF6D4C41)
    val Amber100 = Color(0xFFFFC107)
    val Mint100 = Color(0xFFD7F2E3)
    val Sand100 = Color(0xFFF4EFE6)
    val Purple100 = Color(0xFF7B5CC4)
    val Zinc100 = Color(0xFFF1F1F3)
    val OKBlue = Color(0xFF1E6FD9)
    val Primary = Navy100
    val SurfaceReverse = Navy100
    val NbTextGray = Grey700
    val bodyColor = Navy100
    val headerBackground = Sand100
    val primaryText = Navy100
    val selection = Indigo100
    val textSecondary = Grey700
    val titleColor = Navy100
}
