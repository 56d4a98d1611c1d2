/*
 * Wraps a caller's composable in a Box and attaches a tooltip popup to it, passing every style,
 * position, transition and dismissal argument on to TooltipBase.TooltipPopup. No visibility state
 * is kept here, so hiding the tooltip after onDismiss is up to the caller.
 */
@file:JvmName("TooltipHost")

package tooltip

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * The default popupProperties is remembered, so the same PopupProperties object is passed on each
 * recomposition; verticalOffset, 8.dp by default, is forwarded as anchorVerticalOffset.
 */
@Composable
@JvmName("Tooltip")
fun Tooltip(
    visible: Boolean,
    tooltipContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    style: TooltipStyle,
    tipPosition: EdgePosition,
    anchorPosition: EdgePosition,
    enterTransition: EnterTransition = fadeIn(),
    exitTransition: ExitTransition = fadeOut(),
    verticalOffset: Dp = 8.dp,
    onDismiss: () -> Unit = {},
    popupProperties: PopupProperties = remember { PopupProperties() },
    content: @Composable BoxScope.() -> Unit
) {
    // The modifier applies to this Box rather than to content, and TopStart puts content at the
    // Box's top start corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content()
        // tooltipContent becomes the popup's content, and this call comes after content inside the
        // same Box.
        TooltipBase.TooltipPopup(
            visible = visible,
            tooltipStyle = style,
            tipPosition = tipPosition,
            anchorPosition = anchorPosition,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            anchorVerticalOffset = verticalOffset,
            onDismissRequest = onDismiss,
            properties = popupProperties,
            content = tooltipContent
        )
    }
}
