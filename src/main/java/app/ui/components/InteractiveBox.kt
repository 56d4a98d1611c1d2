/*
 * Wraps content in a Box and, when clickable is true, lays a transparent Box of the same size over
 * it that sends taps to onClick with no visual indication.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 通用交互容器：clickable 为 true 时，在内容上方叠加一层等大的点击热区。
 */
@Composable
fun InteractiveBox(
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()
        if (clickable) {
            // Placed after content so it sits on top and gets pointer input first; matchParentSize
            // follows the content's size without changing it.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClick
                        )
                    }
            )
        }
    }
}
