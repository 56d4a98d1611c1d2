/*
 * Renders a full-width Surface sheet whose vertical position follows an AnchoredDraggableState,
 * moved both by direct drags and by nested scrolling from its content. The scaffold draws the
 * caller's content first and then hands the sheet to a caller-supplied layout. Because the sheet
 * is emitted later inside the box, it sits above the content, while the caller decides where it
 * goes.
 */
package app.calrolix

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.draggable.DragSettleLambda
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

@Composable
fun BottomSheet(
    state: AnchoredDraggableState<CalroLixValue>,
    modifier: Modifier,
    sheetContent: @Composable () -> Unit,
) {
    // Both helpers are keyed on state, so they are rebuilt only when a different state instance is
    // passed in.
    val dragState = remember(state) { AnchoredDragState(state) }
    val connection = remember(state) { SnapNestedScrollConnection(state, DragSettleLambda(state), Orientation.Vertical) }
    // While the sheet is still animating, a touch starts dragging at once instead of waiting for
    // touch slop, so the user can catch the moving sheet.
    val animationRunning = state.isAnimationRunning
    // For example, a release at -12000 px/s is clamped to -9000 and scaled to -7200 before
    // computeTarget receives it together with the current value.
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                .nestedScroll(connection)
                .draggable(
                    state = dragState,
                    orientation = Orientation.Vertical,
                    startDragImmediately = animationRunning,
                    onDragStopped = {
                        // Clamp and damp the release velocity before settling the sheet.
                        val velocity = 0.8f * it.coerceIn(-9000f, 9000f)
                        state.computeTarget(velocity, state.currentValue)
                    },
                ),
        tonalElevation = 1.dp,
        shadowElevation = 4.dp,
        content = { sheetContent() },
    )
}

@Composable
fun SnapBottomSheetScaffold(
    state: AnchoredDraggableState<CalroLixValue>,
    sheetContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    layout: @Composable (@Composable () -> Unit) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    @Suppress("UnusedBoxWithConstraintsScope")
    BoxWithConstraints(modifier) {
        content(contentModifier)
        layout { BottomSheet(state, Modifier, sheetContent) }
    }
}
