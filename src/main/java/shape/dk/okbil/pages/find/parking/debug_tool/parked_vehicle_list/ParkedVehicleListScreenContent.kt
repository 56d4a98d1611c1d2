/*
 * Row-scoped slot content, such as for a button: a plain "Back" label, and a refresh icon whose
 * "refresh" text is its content description.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.backButtonContent() {
    Text(
        "Back"
    )
}

@Composable
internal fun RowScope.refreshIconContent() {
    Icon(
        Icons.Default.Refresh,
        "refresh"
    )
}
