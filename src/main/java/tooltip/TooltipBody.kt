package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The tooltip's tip: [shape] filled with [color], [tipLength] high and twice as wide, kept
 * [tipEdgeOffset] in from the ends of the space the container gives it.
 */
@Composable
fun TraceOverlay(color: Color, tipLength: Dp, tipEdgeOffset: Dp, shape: Shape) {
    Box(
        modifier = Modifier
            .padding(horizontal = tipEdgeOffset)
            .size(width = tipLength * 2, height = tipLength)
            .background(color, shape)
    )
}

/**
 * The tooltip's body: [content] in a column filled with [bodyColor] and outlined in [borderColor]
 * [strokeWidth] wide; [borderWidth] rounds its corners and keeps the content that far inside.
 */
@Composable
fun Body(
    bodyColor: Color,
    borderColor: Color,
    strokeWidth: Dp,
    borderWidth: Dp,
    content: @Composable ColumnScope.() -> Unit
) {
    val shape = RoundedCornerShape(borderWidth)
    Column(
        modifier = Modifier
            .background(bodyColor, shape)
            .border(strokeWidth, borderColor, shape)
            .padding(borderWidth),
        content = content
    )
}
