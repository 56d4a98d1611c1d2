package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Restart lambda for PopoverHeaderRightClose, replaying the captured arguments.
 */
class AnimatedLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val visible: Boolean,
    val size: Int,
    val content: @Composable ColumnScope.() -> Unit,
    val width: Dp,
    val height: Dp,
    val color: Color,
    val changed: Int,
    val changed1: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Arguments follow PopoverHeaderRightClose's order.
        val body: @Composable () -> Unit = {
            PopoverHeaderRightClose(onClick, modifier, enabled, visible, size, content, width, height, color)
        }
        // Only the first changed word gets the force bit.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
