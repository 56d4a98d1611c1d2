package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalCviTypography

/**
 * A pill filled with [color] holding [text] in the capsule text style, drawn in [iconTint], inside
 * [padding]. Clip comes before the background, so the fill is rounded.
 */
@Composable
fun CapsuleContainer(
    text: String,
    color: Color,
    iconTint: Color,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(color)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = iconTint, style = LocalCviTypography.current.capsuleStyle)
    }
}
