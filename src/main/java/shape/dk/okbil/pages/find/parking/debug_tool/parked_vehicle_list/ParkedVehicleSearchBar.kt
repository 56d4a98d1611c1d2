/*
 * Draws a stateless search field for registration numbers. The caller holds the text and receives
 * every edit through the callback.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.common.PreviewColumn as previewColumn
import app.ui.components.outlinedTextField

@Composable
fun ParkedVehicleSearchBar(text: String, onSearchTextChange: (String) -> Unit, modifier: Modifier = Modifier) {
  outlinedTextField(
    value = text,
    onValueChange = onSearchTextChange,
    modifier = modifier,
    placeholder = "Search registration number"
  )
}

@Preview
@Composable
private fun Preview_ParkedVehicleSearchBar() {
  // Uses empty text and a no-op callback, so typing in the preview changes nothing.
  previewColumn {
    ParkedVehicleSearchBar(text = "", onSearchTextChange = {})
  }
}
