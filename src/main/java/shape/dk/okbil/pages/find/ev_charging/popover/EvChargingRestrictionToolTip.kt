/*
 * Shows a tooltip driven by the given tooltip state with previewContent as its body, plus a design
 * preview that sets that state to a visible tooltip at a fixed point.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import dk.brarono.common.ui.components.tooltip.TooltipAnchor
import app.tooltip.Tooltip
import shape.dk.okbil.pages.find.ev_charging.popover.ComposableSingletonsEvChargingRestrictionToolTipKt.previewContent
import app.tooltip.TooltipPosition
import app.tooltip.TooltipState2 as TooltipState

@Composable
fun EvChargingRestrictionToolTip(tooltipViewModel: TooltipState) {
    Tooltip(
        viewModel = tooltipViewModel,
    ) { previewContent() }
}

@Preview(showBackground = true, backgroundColor = 0xFFFAFAFA)
@Composable
fun EvChargingRestrictionToolTipPreview() {
    // The preview sets visible so the tooltip renders shown. Its position is a zero-sized box at
    // (300, 300) with a top anchor.
    val state = TooltipState().apply {
        visible = true
        position = TooltipPosition(
            x = 300f,
            y = 300f,
            width = 0,
            height = 0,
            anchor = TooltipAnchor.top)
    }
    EvChargingRestrictionToolTip(state)
}
