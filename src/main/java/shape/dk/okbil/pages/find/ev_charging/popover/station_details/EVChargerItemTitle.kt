/*
 * Chooses which charger title to render. When an EVSE id is present it shows the roaming title,
 * otherwise the OK charger title. Calls that pass both identifiers are rejected first.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun EVChargerItemTitle(
    okChargerId: Int?,
    okChargerName: String?,
    evseId: String?,
    roamingLabel: String?,
) {
    // Passing both ids throws IllegalArgumentException during composition. Passing neither is
    // allowed and falls through to the OK branch with a null id.
    require(okChargerId == null || evseId == null) {
        "'okChargerId=$okChargerId' and 'evseId=$evseId' can't be valid at the same time, because " +
            "EVChargerItemTitle can only display the title of either an OK charger or a Roaming " +
            "charger at a time, not both at the same time."
    }

    if (evseId != null) {
        // Only the label's length is passed, with null counting as 0. The preview's roamingLabel
        // "123" therefore arrives as 3.
        RoamingChargerTitle(evseId, roamingLabel?.length ?: 0)
    } else {
        OkChargerTitle(okChargerId, okChargerName ?: "")
    }
}

@Preview
@Composable
private fun Preview_EVChargerItemTitle_Ok() {
    EVChargerItemTitle(
        okChargerId = 123,
        okChargerName = "something",
        evseId = null,
        roamingLabel = null,
    )
}

@Preview
@Composable
private fun Preview_EVChargerItemTitle_evseId() {
    EVChargerItemTitle(
        okChargerId = null,
        okChargerName = null,
        evseId = "abc-123",
        roamingLabel = "123",
    )
}
