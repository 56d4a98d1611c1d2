package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.theme.SemanticColors

/**
 * Kotlin form of the decompiled AppTextStyles.java, which stays in src/pending/java (it calls
 * TextStyle's constructor with packed colour and sp values, which Java can't call). That form
 * builds three styles and keeps only the label style: 15 sp text, medium weight, 20 sp line
 * height, the app font family and the dark grey (0xFF383838).
 */
object AppTextStyles {
    @JvmField
    val labelTextStyle = TextStyle(
        color = SemanticColors.Grey900,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.Primary,
        lineHeight = 20.sp,
    )
}
