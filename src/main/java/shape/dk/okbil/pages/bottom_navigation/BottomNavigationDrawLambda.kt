/*
 * Draws one of two shapes into a draw scope that arrives untyped, using the two stored colors,
 * with caseId choosing the shape.
 */
package shape.dk.okbil.pages.bottom_navigation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draw callback; [caseId] selects which drawing is performed with the two colors. */
public class BottomNavigationDrawLambda(
    val primaryColor: Color,
    val secondaryColor: Color,
    val caseId: Int,
) : Function1<Any?, Unit> {
    public override operator fun invoke(scope: Any?): Unit {
        when (caseId) {
            0 -> drawBottomNavigationBarBackground(primaryColor, secondaryColor, scope as ContentDrawScope)

            else -> {
                // Any caseId other than 0 casts the argument to DrawScope.
                val drawScope = scope as DrawScope
                // With no size given, the oval fills the area below topLeft, which is the bottom
                // half.
                drawScope.drawOval(
                    color = primaryColor,
                    topLeft = Offset(0f, drawScope.size.height * 0.5f),
                )
                // This triangle is painted over the oval; on a 100x80 area its points are (50,60),
                // (100,0) and (0,0).
                val path = Path()
                path.moveTo(drawScope.size.width / 2f, drawScope.size.height * 3 / 4f)
                path.lineTo(drawScope.size.width, 0f)
                path.lineTo(0f, 0f)
                path.close()
                drawScope.drawPath(path = path, color = secondaryColor)
            }
        }
    }
}
