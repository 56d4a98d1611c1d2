package app.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme

/** The colours of the theme that encloses the caller (OKTheme's own outside any provider). */
@Composable
@ReadOnlyComposable
fun currentColors(): OKTheme.Colors = ThemeLocals.LocalColors.current

/** The text styles of the theme that encloses the caller (OKTheme's own outside any provider). */
@Composable
@ReadOnlyComposable
fun currentTypography(): OKTheme.Typography = ThemeLocals.LocalTypography.current
