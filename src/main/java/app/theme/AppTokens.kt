package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The app's design tokens, provided to the composition by OkTheme through [LocalTokens]. */
object AppTokens {
    val LocalTokens = staticCompositionLocalOf { AppTokens }
}
