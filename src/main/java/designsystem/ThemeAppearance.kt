package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.theme.AppFonts
import dk.brarono.common.designsystem.theme.OKTheme

/** The app's appearance as the sheets read it: its colours. */
object ThemeAppearance {
    val colors = AppearanceColors(AppearancePalette(foregroundColor = OKTheme.Cvi.Navy100))
}

/** The appearance's colours: its palette. */
class AppearanceColors(val palette: AppearancePalette)

/** The palette: [foregroundColor] is the colour of text and icons on the sheets' background. */
class AppearancePalette(val foregroundColor: Color)

/** The body text's font family, the app's primary family. */
val bodyFont: FontFamily = AppFonts.Primary
