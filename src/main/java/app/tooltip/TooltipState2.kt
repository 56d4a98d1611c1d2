package app.tooltip

import androidx.compose.runtime.mutableStateOf
import dk.brarono.common.ui.components.tooltip.TooltipAnchor

class TooltipState2 {
    var visible: Boolean = false
    /**
     * Starts as a zero-size, top-anchored placeholder. It is held in Compose state so readers of
     * getPosition recompose when it changes.
     */
    private val position = mutableStateOf(
        TooltipPosition(
            x = 0f,
            y = 0f,
            width = 0,
            height = 0,
            anchor = TooltipAnchor.top,
        )
    )

    val visibleState = mutableStateOf(false)

    fun getPosition(): TooltipPosition {
        return position.value
    }
}
