/*
 * Defines fixed Compose text styles: some are built directly with the primary font, and others are
 * taken or derived from OKTypography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object Typography2 {

    val titleTextStyle = TextStyle(
        color = SemanticColors.Black,
        fontSize = 19.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.Primary,
        lineHeight = 25.sp,
    )

    val labelTextStyle = TextStyle(
        color = SemanticColors.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.Primary,
        lineHeight = 19.sp,
    )

    val title = OKTypography.title
    /**
     * copy keeps label's other attributes and overrides colour, size and line height, so 9sp text
     * sits on a 14sp line.
     */
    val unavaMedium16 = OKTypography.label.copy(
        color = SemanticColors.Sunflower,
        fontSize = 9.sp,
        lineHeight = 14.sp,
    )

    /**
     * The 44sp line height is more than twice the 20sp font size, which adds extra vertical space
     * around each line.
     */
    val displayTextStyle = TextStyle(
        color = SemanticColors.Sunflower,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.Primary,
        lineHeight = 44.sp,
    )
}
