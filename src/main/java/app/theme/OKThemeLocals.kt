/*
 * Holds the composition locals that themed screens read, with defaults for reads outside any
 * provider. OkTheme fills most of them from the shared design-system theme before it runs the
 * content. Several names below return the same local objects, so reading through any of them gives
 * the same value. The locals are static, so a change to a provided value recomposes the whole
 * subtree under the provider.
 */
package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

object OKThemeLocals {
    val LocalColors = staticCompositionLocalOf { OKColors.light() }
    val LocalTypography = staticCompositionLocalOf { OKAppCvi.typografy() }
    val LocalShapes = staticCompositionLocalOf { OKAppCvi.okShape }
    val LocalDimens = staticCompositionLocalOf { OKAppCvi.okAppCviColorFactory }
    val LocalIcons =
        staticCompositionLocalOf { Icons.iconGenerelBackPageWhite to Icons.iconGenerelBackPageWhite }
    val LocalSizes =
        staticCompositionLocalOf { OKAppCvi.typografy() }

    val LocalStrings =
        staticCompositionLocalOf { "" }
    val LocalElevation = staticCompositionLocalOf { ElevationTokens.Level0 }

    // Locals that callers read here and that OkTheme does not provide: the ThemeLocals ones.
    @JvmField val LocalCviTypography = ThemeLocals.LocalCviTypography
    @JvmField val LocalAppCviColors = ThemeLocals.LocalAppCviColors
    @JvmField val LocalOkCviColors = ThemeLocals.LocalCviColors
    val LocalThemeColors = ThemeLocals.LocalThemeColors
    val LocalCustomCviColors = staticCompositionLocalOf { OkThemeAccess.customCviColors }

    // The names the callers read the same locals under.
    val colors get() = LocalColors
    /**
     * Without the JVM name, localColors and LocalColors would both compile to a getLocalColors
     * getter and clash; the same holds for each alias below.
     */
    @get:JvmName("getLocalColorsAlias")
    val localColors get() = LocalColors
    val typography get() = LocalTypography
    @get:JvmName("getLocalTypographyAlias")
    val localTypography get() = LocalTypography
    val cviTypography get() = LocalCviTypography
    @get:JvmName("getLocalCviTypographyAlias")
    val localCviTypography get() = LocalCviTypography
    val appCviColors get() = LocalAppCviColors
    @get:JvmName("getLocalAppCviColorsAlias")
    val localAppCviColors get() = LocalAppCviColors
    val okCviColors get() = LocalOkCviColors
    val LocalOKColorSchemeDeprecated get() = LocalAppCviColors

    @Composable
    fun OkTheme(content: @Composable () -> Unit) {
        val colors = OkThemeAccess.colors
        val sizes = OkThemeAccess.sizesDimens
        val shapes = OkThemeAccess.shapes
        val strings = OkThemeAccess.string
        val typography = OkThemeAccess.fontStyles
        // Re-provides the elevation already in scope, so a nested OkTheme keeps an outer value
        // instead of resetting it to Level0.
        val elvation = LocalElevation.current

        // LocalIcons, LocalStrings and the ThemeLocals-backed locals are not provided here, so
        // their readers see an outer provider's value or the default.
        CompositionLocalProvider(
            LocalColors provides colors,
            LocalTypography provides typography,
            LocalShapes provides shapes,
            LocalDimens provides strings,
            LocalSizes provides sizes,
            LocalElevation provides elvation,
            LocalIndication provides ripple(),
            AppTokens.LocalTokens provides AppTokens,
            AppShapes.LocalShapes provides AppShapes.Instance,
            content = content,
        )
    }
}
