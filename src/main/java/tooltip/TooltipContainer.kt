/*
 * Lays out a tooltip inside a ConstraintLayout: ConstraintContent receives the edge position's
 * offset as dp together with the gap, and places the body and the tip above it.
 */
package tooltip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.google.android.gms.internal.mlkit_vision_barcode.zb_2

object TooltipContainer : zb_2() {

    @Composable
    @JvmName("Container")
    fun Container(
        modifier: Modifier,
        gapDp: Dp,
        tooltipStyle: EdgePosition,
        tip: @Composable () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The offset is read as a raw dp count, so an offset of -8f becomes Dp(-8f), which
        // ConstraintContent turns into start padding.
        val tooltipOffset = Dp(tooltipStyle.offset)

        // Constraint Layout
        ConstraintLayout(modifier = modifier) {
            ConstraintContent(
                offsetDp = tooltipOffset,
                gapDp = gapDp,
                tooltipStyle = tooltipStyle,
                tipContent = tip,
                bodyContent = content
            )
        }
    }

}
