/*
 * Builds a tappable row that reads "See parked vehicles", with a right arrow pushed to the far
 * end, and hands each tap to the onClick callback. GoToParkedVehicleScreen supplies the clickable,
 * padded row, and seeParkedVehiclesRow fills it.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.l5_2
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.CenterAlignRow

@Composable
fun RowScope.seeParkedVehiclesRow() {
    Text(
        text = "See parked vehicles",
        style = OKTheme.typography.bodyLarge,
    )

    // The weight-1 spacer takes all the free width, so the arrow sits at the row's end whatever
    // the length of the text.
    Spacer(modifier = Modifier.weight(1f))

    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "")
}

/**
 * clickable comes before padding, so the 5 dp padding lies inside the touch area and the whole
 * padded row reacts to taps.
 */
@Composable
fun GoToParkedVehicleScreen(onClick: () -> Unit, modifier: Modifier = Modifier) =
    CenterAlignRow(
        modifier = l5_2
            .g(modifier, 5f)
            .clickable { onClick() }
            .padding(5.dp)
    ) {
        seeParkedVehiclesRow()
    }

@Preview(showBackground = true)
@Composable
private fun Preview_GoToParkedVehicleScreen() =
    GoToParkedVehicleScreen({}, Modifier.width(200.dp))

/** The go-to-parked-vehicle tap: runs [action]. */
fun invokeAction(action: () -> Unit): Any = action()
