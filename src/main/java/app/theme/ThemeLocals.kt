package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The composition locals through which screens read the theme's token groups. Each defaults to
 * the group of [OKTheme], so a reader outside any provider gets the app's own values.
 */
object ThemeLocals {
    val LocalColors = staticCompositionLocalOf { OKTheme.colors }
    @get:JvmName("getLocalColorsAlias")
    val localColors = LocalColors
    val LocalThemeColors = LocalColors
    val LocalAppCviColors = staticCompositionLocalOf { OKTheme.appCviColors }
    val appColors = LocalAppCviColors
    val brandColors = LocalAppCviColors
    val LocalCustomColors = LocalAppCviColors
    val LocalCviColors = staticCompositionLocalOf { OKTheme.okCviColors }
    val LocalCviTypography = staticCompositionLocalOf { OKTheme.cviTypography }
    val LocalTypography = staticCompositionLocalOf { OKTheme.typography }
    @get:JvmName("getLocalTypographyAlias")
    val localTypography = LocalTypography
}
