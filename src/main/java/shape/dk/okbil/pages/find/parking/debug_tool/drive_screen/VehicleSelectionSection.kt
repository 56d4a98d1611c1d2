package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain labels; the RowScope receiver only limits where they can be called.
 */
@Composable
fun RowScope.selectVehicleText() {
    Text("Select Vehicle")
}

@Composable
fun RowScope.blinkText() {
    Text("Blink")
}
