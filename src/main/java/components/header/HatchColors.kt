package components.header

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Text styles and colour of a confirmation header's title and subtitle, drawn on the header's
 * coloured background.
 */
object HatchColors {
    val ReadyTextTitle: TextStyle = OKTheme.CviTypography.title
    val ReadyTextSubtitle: TextStyle = OKTheme.CviTypography.subtitleText
    val Lightest: Color = Color.White
}
