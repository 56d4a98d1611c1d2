package app.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.PrimaryColors
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The theme values the card web page reads: its screen colours ([colors]) and the primary
 * palette ([primaryColors]), the same light-theme tokens that [OKTheme] holds.
 */
object AppStyle {
    val colors = AppStyleColors
    val primaryColors = PrimaryColors
}

/** Screen colours: the white cover shown while a page loads and the spinner's grey track. */
object AppStyleColors {
    val loadingBackground: Color = OKTheme.colors.White
    val progressTrack: Color = OKTheme.colors.palette.trackBackground
}

/** The app's style for the composable that asks; it has one, light, theme. */
@Composable
fun appTheme(): AppStyle = AppStyle
