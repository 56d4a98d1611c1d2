package filter

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.circleBox
import app.theme.OKThemeLocals

@Composable
fun SliderThumb(
    text: String,
    modifier: Modifier = Modifier,
) {
    // A fixed 50 dp circle in the theme's thumb colour, with a shadow, showing the selected
    // option's label.
    val size = 50.dp
    val cviColors = OKThemeLocals.LocalOkCviColors.current
    circleBox(
        Modifier.shadow(
            10.dp,
            CircleShape,
            ambientColor = Color.Green,
            spotColor = Color.Gray,
        ),
        size,
        cviColors.thumbColor
    ) {
        Text(text = text)
    }
}
