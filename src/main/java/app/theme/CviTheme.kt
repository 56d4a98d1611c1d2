package app.theme

import androidx.compose.runtime.Composable
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The CVI text styles of the enclosing theme.
 */
@Composable
fun cviTypography(): OKTheme.CviTypography = ThemeLocals.LocalCviTypography.current

/**
 * The CVI palette (navy, indigo and the rest) of the theme.
 */
@Composable
fun cviColors(): OKTheme.Palette = OKTheme.palette
