/*
 * Renders the fast charging option as a SpeedItem row, taking its icon, label and description from
 * resources and passing the switch state and callback straight through.
 */
package app.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R

/**
 * Holds no state; the caller owns checked and must update it from onCheckedChange.
 */
@Composable
fun FastChargingSpeedItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    SpeedItem(
        icon = fastChargingIcon,
        checked = checked,
        itemText = stringResource(R.string.fast_charging_speed_item_text2),
        subText = stringResource(R.string.default_fast_speed_description),
        onCheckedChange = onCheckedChange
    )
}
