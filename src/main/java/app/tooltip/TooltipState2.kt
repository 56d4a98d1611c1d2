package app.tooltip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dk.brarono.common.ui.components.tooltip.TooltipAnchor

class TooltipState2 {
    var visible: Boolean = false
    /**
     * Starts as a zero-size, top-anchored placeholder. It is held in Compose state so readers of
     * position recompose when it changes; the button that the tooltip points at sets it.
     */
    var position: TooltipPosition by mutableStateOf(
        TooltipPosition(
            x = 0f,
            y = 0f,
            width = 0,
            height = 0,
            anchor = TooltipAnchor.top,
        )
    )

    val visibleState = mutableStateOf(false)

    /** Set once the tooltip's target has placed it, so later layouts don't move it again. */
    var isPositioned: Boolean = false
}
