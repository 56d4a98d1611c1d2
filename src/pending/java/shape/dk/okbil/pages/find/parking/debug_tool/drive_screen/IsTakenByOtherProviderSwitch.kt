package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shows the switch both checked and unchecked, with handlers that do nothing.
 */
@Composable
private fun ColumnScope.previewColumn() {
    IsTakenByOtherProviderSwitch(
        true,
        {},
    )

    IsTakenByOtherProviderSwitch(
        false,
        {},
    )
}
