/*
 * Layout and look of the card: sizing, margins, colour resources, corner radius, transition mode.
 */
package app.popover

import androidx.compose.ui.unit.Dp

data class DaldaTraState(
    val wrapHeight: Boolean,
    val windowBackgroundColorRes: Int?,
    val topMargin: Dp,
    val wrappedTopMargin: Dp,
    val cardBackgroundColorRes: Int,
    val cornerRadius: Dp,
    val smoothScroll: Boolean,
)
