package app.theme.access

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.OKThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The colour groups read through [okColors]: the brand colour, and the neutral tones of switches
 * and dividers. They are the theme's own palette values, coloured as GreenSwitch colours its
 * switch (green track when on, white thumb on a sand track when off).
 */
object OkAccessColors {
    object Brand {
        val primary: Color get() = OKTheme.okCviColors.primary
    }

    object Neutral {
        val switchThumb: Color get() = OKTheme.colors.White
        val switchTrack: Color get() = OKTheme.colors.Sand100
        val divider: Color get() = OKTheme.colors.neutral.divider
    }

    val brand = Brand
    val neutral = Neutral
}

/** The theme's colour groups for switches, dividers and brand accents. */
@Composable
@ReadOnlyComposable
fun okColors(): OkAccessColors = OkAccessColors

/** The text colours of the colours the enclosing OK theme provides. */
@Composable
@ReadOnlyComposable
fun okTextColors(): OKTheme.TextColors = OKThemeLocals.LocalColors.current.textColors

/** The typography the enclosing OK theme provides. */
@Composable
@ReadOnlyComposable
fun okTypography(): OKTheme.Typography = OKThemeLocals.LocalTypography.current
