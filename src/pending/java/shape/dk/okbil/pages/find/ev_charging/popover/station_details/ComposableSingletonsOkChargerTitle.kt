package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.OkChargerTitlePreview() {
    OkChargerTitle(
        categoryNumber = 123,
        stationName = "MyCharger",
    )

    // A null categoryNumber is passed to preview the title without a number next to the numbered
    // one.
    OkChargerTitle(
        categoryNumber = null,
        stationName = "MyCharger",
    )
}
