/*
 * Renders an EVSE id as one title-styled text with its last characters in navy and the rest in
 * brown.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

@Composable
@Preview
private fun Preview_RoamingChargerTitle() {
    // With "ABC-123" and 3, "ABC-" is brown and "123" is navy.
    RoamingChargerTitle(
        evseId = "ABC-123",
        lengthOfLastCharacters = 3
    )
}

@Composable
fun RoamingChargerTitle(evseId: String, lengthOfLastCharacters: Int) {
    Text(
        buildAnnotatedString {
            // takeLast and dropLast split at the same point, so together the two parts always
            // rebuild the full id. If the count exceeds the id's length, the whole id is navy and
            // the prefix is empty. A negative count throws IllegalArgumentException.
            val lastCharacters = evseId.takeLast(lengthOfLastCharacters)
            val prefix = evseId.dropLast(lengthOfLastCharacters)
            withStyle(OkThemeAccess.typography.title.copy(color = OkThemeAccess.colors.Brown100).toSpanStyle()) {
                append(prefix)
            }
            withStyle(OkThemeAccess.typography.title.copy(color = OkThemeAccess.colors.Navy100).toSpanStyle()) {
                append(lastCharacters)
            }
        }
    )
}
