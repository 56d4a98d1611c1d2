package dk.brarono.common.designsystem.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The same style in the demibold (600) weight. */
fun TextStyle.demibold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)
