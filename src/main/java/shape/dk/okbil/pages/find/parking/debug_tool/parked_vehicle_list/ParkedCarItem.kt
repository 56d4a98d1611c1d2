/*
 * Draws one parked vehicle as a column: a small top gap, the registration number as a black
 * heading, then labelled rows for check-in status, provider, and check-in and check-out times,
 * ending with a divider. The preview at the end renders it with a random vehicle.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import shape.dk.okbil.pages.find.parking.debug_tool.PDTTextFieldWithLabel

// -- Composable Functions

@Composable
fun ParkedCarItem(parkedVehicle: ParkedVehicle) {
    // Each child gets 6dp between it and the next, and the 5dp spacer adds a further gap at the
    // top.
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {

        VSpacer(5.dp)

        // -- Registration Number

        Text(
            text = parkedVehicle.registrationNumber,
            style = OKTheme.typography.heading.copy(
                color = OKTheme.colors.semantic.Black
            )
        )

        // -- PDTTextFieldWithLabel

        val isCheckedInWithOK = parkedVehicle.isCheckedInWithOK.toString().uppercase()

        // run only groups the rows and adds no layout of its own, so the rows are still placed and
        // spaced by the Column.
        run {
            // The status value is the upper-cased string form of the flag.
            PDTTextFieldWithLabel("Is checked in with OK: ", isCheckedInWithOK)
            PDTTextFieldWithLabel("Provider: ", parkedVehicle.provider)
            PDTTextFieldWithLabel("Check in time: ", parkedVehicle.checkInTimeStr)
            // A null check-out time shows as empty text, not as "null".
            PDTTextFieldWithLabel(
                "Check out time: ",
                parkedVehicle.checkOutTimeStr?.toString() ?: ""
            )
            HorizontalDivider()
        }


    }
}
// -- Previews

@Preview(showBackground = true)
@Composable
private fun Preview_ParkedCarItem() {
    val fakeParkedVehicle: ParkedVehicle = ParkedVehicle.random()

    ParkedCarItem(
        parkedVehicle = fakeParkedVehicle
    )
}
