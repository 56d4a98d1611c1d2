/*
 * Holds the app's fixed Compose colours in one object that is built once on first access. Most are
 * ARGB hex literals whose top byte is alpha; the rest reuse other colours. OkColors uses the whole
 * object as its default primary set.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object PrimaryColors {

    val neutralSurface: Color = Color(0xFFF4E9E9)

    val primarySessionStart: Color = Color(0xFFDFE0ED)

    val pausedSessionColor: Color = Color(0xFFF6CECE)

    val onPrimaryTextColor: Color = Color(0xFFEE9D9D)

    val secondarySurface: Color = Color(0xFFE56C6C)

    val secondaryButtonBackground: Color = Color(0xFFCA2A29)

    val tertiarySurface: Color = Color(0xFFBD2121)

    val errorRed: Color = Color(0xFFB22124)

    /** A screen's heading text: the theme's primary text colour (navy). */
    val screenHeader: Color = ThemeColors.Navy100

    /** The dashed average line across a chart, in the same navy as the headings. */
    val averageLine: Color = ThemeColors.Navy100

    ////////////////////////////////////////////////////////////////////////////////////////////////

    val neutralSurfaceDark: Color = Color(0xFF7C0E11)

    /**
     * Dark-suffixed values here pair by name with the light ones above, though errorRed has no
     * dark partner.
     */
    val primarySessionStartDark: Color = Color(0xFFD40A0A)

    val pausedSessionColorDark: Color = Color(0xFFD4090A)

    val secondarySurfaceDark: Color = Color(0xFFF3F3F3)

    val secondaryButtonBackgroundDark: Color = Color(0xFF02DFCD)

    val tertiarySurfaceDark: Color = Color(0xFFE2EAF3)

    val onPrimaryTextColorDark: Color = Color(0xFFC0DCFD)


    val secondaryBorder = Color(0xFF82BAFC)

    val tertiaryHighlight = Color(0xFF4397FA)

    val errorAccent = Color(0xFF0775F6)

    val safetySafetyAccent = Color(0xFF0071C2)

    val successGreen = Color(0xFF0557B7)
    val warningAmber = Color(0xFFE1F0F7)
    val infoBlue = Color(0xFF42B2DE)

    /**
     * This holds the same value as tertiarySurface but is a separate property, so changing one
     * leaves the other unchanged.
     */
    val dividerGray = Color(0xFFBD2121)
    val shadowBlack = Color(0xFF00034B)
    val customWhite = Color(0xFFAC7939)
    val overlayBoxColor = Color(0xFF88CB57)

    val ratingGold = Color(0xFFF0F0F0)
    val unavaYellow = Color(0xFFE0EFE6)
    val linkTeal = Color(0xFF009939)
    val disabledContainer = Color(0xFF84C99E)
    val alertRed = Color(0xFFFF8533)

    val hintPurple = Color(0xFF32C778)

    val overlayWhite = Color(0xFFECECEC)
    val white = Color(0xFFFFFFFF)
    /**
     * The 0xBF alpha byte leaves this scrim partly see-through. scrimTranslucent reads it, so it
     * must stay declared above that, because object properties initialize in order.
     */
    val scrimColor = Color(0xBFECECEC)
    /** The same partly transparent scrim, where a chart's empty slots fade in from it. */
    val scrimTranslucent = scrimColor
    /**
     * Zero alpha makes this colour invisible.
     */
    val transparentColor = Color(0x00000000)

    val disabledGray = Color(0xFF101010)

    /**
     * copy replaces the literal's opaque alpha with 0.5 and leaves the colour channels unchanged.
     */
    val transparentBlue = Color(0xFF545454).copy(alpha = 0.5f)

    val tertiarySurfaceRaw: Color = Color(0xFF706364)

    val outlineLight = Color(0xFFCCEBD7)
    val onSecondaryLight = Color(0xFF0062DF)
    /**
     * PrimaryColor600 repeats this value, spinner repeats main, and backgroundSecondary repeats
     * primaryContainer. Each pair is independent, so a change must be made to both.
     */
    val titleText = Color(0xFF14213D)
    val main = Color(0xFF3F3D9E)
    val transparentBlack = Color(0xFF000000)
    val PrimaryColor600 = Color(0xFF14213D)
    val primaryContainer = Color(0xFFF4EFE6)
    val success = Color(0xFF1F8A4C)
    val backgroundSecondary = Color(0xFFF4EFE6)
    val onSurfacePrimary = Color(0xFFFFFFFF)
    val onPrimaryMuted = Color(0xFFFFFFFF)
    val spinner = Color(0xFF3F3D9E)
    val surface = Color(0xFFFFFFFF)
}
