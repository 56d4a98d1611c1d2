package themeaccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import dk.brarono.common.designsystem.theme.OKTheme

/** The app theme's colour tokens, as composables read them. */
@Composable
@ReadOnlyComposable
fun themeColors(): OKTheme.Colors = OKTheme.colors

/** The app theme's corner shapes, as composables read them. */
@Composable
@ReadOnlyComposable
fun themeShapes(): OKTheme.Shapes = OKTheme.shapes
