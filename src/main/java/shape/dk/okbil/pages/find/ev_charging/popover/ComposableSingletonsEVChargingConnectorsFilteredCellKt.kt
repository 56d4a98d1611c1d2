package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas used by the EV charging connectors filtered cell previews.
 */
object ComposableSingletonsEVChargingConnectorsFilteredCellKt {
    /**
     * Preview content showing the filtered cell with a description, and in both of its
     * boolean variants.
     */
    internal val previewContent: @Composable ColumnScope.() -> Unit = {
        EVChargingConnectorsFilteredCell(
            "description",
            "viewAll",
            {}
        )
        EVChargingConnectorsFilteredCell(true, {})
        EVChargingConnectorsFilteredCell(false, {})
    }
}
