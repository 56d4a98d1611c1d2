package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.ui.components.tooltip.TooltipAnchor
import tooltip.Tooltip
import tooltip.TooltipPlacement
import tooltip.TooltipState

@Composable
fun EvChargingRestrictionToolTip(tooltipViewModel: TooltipState) {
    Tooltip(
        state = tooltipViewModel,
    ) { previewContent() }
}

@Preview(showBackground = true, backgroundColor = 0xFFFAFAFA)
@Composable
fun EvChargingRestrictionToolTipPreview() {
    // Forced visible at a fixed 300 × 300 dp placement, anchored at the top, so the preview
    // renders the tooltip without any interaction.
    val state = TooltipState().apply {
        visible = true
        position = TooltipPlacement(
            x = 300.dp,
            y = 300.dp,
            anchor = TooltipAnchor.top)
    }
    EvChargingRestrictionToolTip(state)
}
