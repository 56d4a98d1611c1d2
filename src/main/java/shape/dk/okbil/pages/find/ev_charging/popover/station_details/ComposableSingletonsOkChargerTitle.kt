/*
 * Previews OkChargerTitle twice in a Column, once with a count of 123 and once with a null count.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.OkChargerTitlePreview() {
    OkChargerTitle(
        count = 123,
        title = "MyCharger",
    )

    OkChargerTitle(
        count = null,
        title = "MyCharger",
    )
}
