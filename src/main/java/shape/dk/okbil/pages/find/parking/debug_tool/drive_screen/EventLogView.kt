/*
 * Renders one parking debug event log entry as a vertical stack of a numbered, quoted message, the
 * registration number in a labeled field, the timestamp's toString text and a closing divider; a
 * preview shows it with a random log.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.common.designsystem.theme.OKTheme

import shape.dk.okbil.pages.find.parking.debug_tool.PDTTextFieldWithLabel

@Composable
fun EventLogView(index: Int, log: ParkingDebugEventLog) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The 25sp line height applies only to the two Text lines, not to the registration field.
        val style = OKTheme.typography.body.copy(lineHeight = 25.sp)
        // For example, index 12 with message Hi renders as 12. "Hi".
        Text("${index}. \"${log.message}\"", style = style)
        PDTTextFieldWithLabel("Registration Number: ", log.regNumber)
        Text(log.dateTime.toString(), style = style)
        HorizontalDivider()
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_EvenLogView() = EventLogView(12, ParkingDebugEventLog.random())
