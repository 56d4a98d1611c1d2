package popover

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.Dp

/**
 * Snapshot of a card popover's look, read from its view model's observables: whether the card
 * wraps its content, the window and card background colours, the top margins, the corner radius
 * and whether scrolling animates.
 */
data class CardPopoverState(
    val wrapHeight: Boolean,
    @ColorRes val windowBackgroundColorRes: Int,
    val topMargin: Dp,
    val wrappedTopMargin: Dp,
    @ColorRes val cardBackgroundColorRes: Int,
    val cornerRadius: Dp,
    val smoothScroll: Boolean,
)
