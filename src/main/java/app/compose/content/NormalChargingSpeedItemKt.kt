/*
 * Renders the normal charging option as a SpeedItem row, taking its icon, label and description
 * from resources and passing the switch state and callback straight through.
 */
package app.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R

/**
 * Holds no state; the caller owns checked and must update it from onCheckedChange.
 */
@Composable
fun NormalChargingSpeedItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
        SpeedItem(
        icon = normalChargingIcon,
        checked = checked,
        itemText = stringResource(R.string.normal_charging_speed_item_text),
        subText = stringResource(R.string.default_normal_speed_description),
        onCheckedChange = onCheckedChange
    )
}
