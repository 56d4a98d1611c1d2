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

@Composable
fun RowScope.seeParkedVehiclesRow() {
    Text(
        text = "See parked vehicles",
        style = OKTheme.typography.bodyLarge,
    )

    // The weighted spacer takes all the row width left over, pushing the arrow to the far end.
    // Weight is only available because of the RowScope receiver.
    Spacer(modifier = Modifier.weight(1f))

    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "")
}
