/*
 * Shows tooltip content in a popup that animates in and out, driven by one integer state: 1 while
 * shown, 2 while the exit animation runs, 3 when the popup is gone. TooltipPopup derives that
 * state from the visible flag in a LaunchedEffect and composes the Popup only outside state 3. A
 * DisposableEffect in the animated content completes the step from 2 to 3. TooltipImpl draws the
 * tooltip itself, a triangular tip over a styled body, through TooltipContainer.
 */
package tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

abstract class TooltipBase {

    companion object {

        @JvmStatic
        fun setPopupState(state: MutableState<Int>, popupState: Int) {
            state.value = popupState
        }

        /**
         * Draws one tooltip with TooltipContainer, passing the edge position through; the style's
         * corner radius serves as the tip gap, the tip's edge offset and the body's border width.
         */
        @JvmStatic
        @Composable
        fun TooltipImpl(
            tooltipStyle: TooltipStyle,
            edgePosition: EdgePosition,
            modifier: Modifier,
            content: @Composable ColumnScope.() -> Unit
        ) {
            val uiContainer = TooltipContainer
            // Triangle pointing up at the anchor
            val shape = remember {
                // Remembered without keys, so the path is built once; it runs bottom-left,
                // top-middle, bottom-right, so a 20×10 tip has its apex at (10, 0).
                GenericShape { size, _ ->
                    moveTo(0f, size.height)
                    lineTo(size.width / 2f, 0f)
                    lineTo(size.width, size.height)
                    close()
                }
            }
            uiContainer.Container(
                modifier = modifier,
                gapDp = tooltipStyle.cornerRadius,
                tooltipStyle = edgePosition,
                tip = { TraceOverlay(color = tooltipStyle.tipColor, tipLength = tooltipStyle.tipHeight, tipEdgeOffset = tooltipStyle.cornerRadius, shape = shape) },
                content = {
                    Body(
                        bodyColor = tooltipStyle.bodyColor,
                        borderColor = tooltipStyle.strokeColor,
                        strokeWidth = tooltipStyle.strokeWidth,
                        borderWidth = tooltipStyle.cornerRadius,
                        content = content
                    )
                }
            )
        }

        @JvmStatic
        @Composable
        fun TooltipPopup(
            enterTransition: EnterTransition,
            exitTransition: ExitTransition,
            modifier: Modifier = Modifier,
            visible: Boolean,
            tooltipStyle: TooltipStyle,
            tipPosition: EdgePosition,
            anchorPosition: EdgePosition,
            anchorVerticalOffset: Dp,
            onDismissRequest: () -> Unit,
            properties: PopupProperties,
            content: @Composable ColumnScope.() -> Unit
        ) {
            // The popup is left out of the composition while the state is 3
            val popupState = remember { mutableStateOf(3) }
            val isVisibleState = visible
            // Keyed on visible, so it runs again only when the flag changes; true then false moves
            // the state 3, 1, 2, while false from the start leaves it at 3.
            LaunchedEffect(isVisibleState) {
                val thisPopupState = popupState
                val updated = visible
                // Visible maps to 1, which keeps the popup shown. Hidden maps to 2 while the exit
                // animation runs, or to 3, which removes the popup, if it was not shown.
                setPopupState(thisPopupState, if(updated) 1 else if (thisPopupState.value == 1) 2 else 3)
            }
            if (popupState.value != 3) {
                // Built anew on each recomposition from the current density, the style, both
                // positions and the vertical offset.
                val positionProvider = TooltipPositionProvider(
                    LocalDensity.current,
                    tooltipStyle,
                    tipPosition,
                    anchorPosition,
                    anchorVerticalOffset,
                )
                Popup(
                    popupPositionProvider = positionProvider,
                    onDismissRequest = onDismissRequest,
                    properties = properties,
                ) {
                    // State 2 hides the content with the exit animation; once the content is gone,
                    // the state moves to 3.
                    AnimatedVisibility(
                        visible = popupState.value == 1,
                        enter = enterTransition,
                        exit = exitTransition,
                    ) {
                        // Keyed on Unit, so it is set up once each time the content enters; a
                        // disposal outside state 2, for example while shown, leaves the state
                        // unchanged.
                        DisposableEffect(Unit) {
                            onDispose {
                                if (popupState.value == 2) setPopupState(popupState, 3)
                            }
                        }
                        // Gets tipPosition, so the tip's place along the body follows it;
                        // anchorPosition reaches only the position provider.
                        TooltipImpl(tooltipStyle, tipPosition, modifier, content)
                    }
                }
            }
        }
    }

}
