/*
 * Draws one of three shimmer placeholder boxes filled with a shared brush, chosen by kind when the
 * object is invoked as a composable. The caller must pass an argument whose type matches kind: a
 * ColumnScope for 0, a RowScope for 1, and a Modifier for anything else.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.AppShapes

// Shimmer placeholder content; kind selects which placeholder shape is drawn.
class ShimmerCardLambda(
    val brush: Brush,
    val kind: Int
) {

    @Composable
    operator fun invoke(p1: Any?) {
        // Kind 0 is a 200×16 dp bar, kind 1 a 150×16 dp bar, and any other value fills its parent.
        when (kind) {
            0 -> {
                // A p1 of any other type makes this cast throw ClassCastException.
                val scope = p1 as ColumnScope
                androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.width((200).dp).height((16).dp).background(brush, AppShapes.LocalShapes.current.ExtraSmall))
            }

            1 -> {
                val scope = p1 as androidx.compose.foundation.layout.RowScope
                // Padding is applied before background, so the brush covers only the lower 15 dp,
                // leaving a 1 dp top gap.
                androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.width((150).dp).height((16).dp).padding(start = (0).dp, top = (1).dp, end = (0).dp, bottom = (0).dp).background(brush, AppShapes.LocalShapes.current.ExtraSmall))
            }

            else -> {
                // The modifier passed in is cast but not applied to the Box below.
                val modifier = p1 as androidx.compose.ui.Modifier
                // The brush fills the parent, inset 4 dp at the start, end and bottom, with the
                // Medium shape.
                androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().fillMaxHeight().padding(start = (4).dp, top = (0).dp, end = (4).dp, bottom = (4).dp).background(brush, AppShapes.LocalShapes.current.Medium), contentAlignment = androidx.compose.ui.Alignment.TopStart) {}
            }

        }
    }

}
