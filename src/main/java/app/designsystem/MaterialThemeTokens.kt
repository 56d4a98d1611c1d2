package app.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import dk.brarono.common.designsystem.theme.OKTheme

/** The app's CVI colours, read where a screen styles itself through [MaterialTheme]. */
val MaterialTheme.appCviColors: OKTheme.AppCviColors
    @Composable
    @ReadOnlyComposable
    get() = OKTheme.appCviColors

/** The app's corner shapes, read where a screen styles itself through [MaterialTheme]. */
val MaterialTheme.appShapes: OKTheme.Shapes
    @Composable
    @ReadOnlyComposable
    get() = OKTheme.shapes
