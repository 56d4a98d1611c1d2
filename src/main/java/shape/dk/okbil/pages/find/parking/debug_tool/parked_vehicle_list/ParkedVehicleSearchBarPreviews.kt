/*
 * Lays out two search bars for previews, one given empty text and one given "zzz", each with a
 * no-op callback.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.searchBarPreviewContent() {
    ParkedVehicleSearchBar(
        "",
        { })
    ParkedVehicleSearchBar(
        "zzz",
        { }
    )
}
