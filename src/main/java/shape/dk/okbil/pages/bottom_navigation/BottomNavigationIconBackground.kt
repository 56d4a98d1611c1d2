/*
 * Draws a fixed outline, built once in 56x32 design units, stretched to fill the draw area.
 */
package shape.dk.okbil.pages.bottom_navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

private val backgroundPath = Path().apply {
    moveTo(28.0566f, 0f)
    cubicTo(43.4946f, 0.00832585f, 56f, 3.42562f, 56f, 15.9989f)
    cubicTo(55.9999f, 28.5874f, 45.7989f, 31.9968f, 28f, 31.9968f)
    lineTo(26.3539f, 31.9871f)
    cubicTo(9.57357f, 31.7752f, 8.97823e-05f, 28.1941f, 0f, 15.9989f)
    cubicTo(6.48354e-06f, 3.41396f, 12.5286f, 0.00200964f, 27.9863f, 0f)
    lineTo(28.0566f, 0f)
    close()
}

/**
 * Draws the bottom-navigation icon background shape (designed at 56x32), scaled to fill the draw area.
 */
internal fun DrawScope.drawBottomNavigationIconBackground(color: Color) {
    // Each axis gets its own factor, so the shape can stretch unevenly: a 112x48 area gives scaleX
    // 2 and scaleY 1.5.
    val scaleX = size.width / 56f
    val scaleY = size.height / 32f

    // With the pivot at the origin, the path, whose coordinates start at 0 on both axes, stays
    // anchored to the top-left corner.
    withTransform(
        transformBlock = {
            scale(scaleX = scaleX, scaleY = scaleY, pivot = Offset.Zero)
        },
    ) {
        drawPath(
            path = backgroundPath,
            color = color,
        )
    }
}
