/*
 * Assembles one connector option: the icon box, with the label 7 dp below it, in a centred column.
 * A tap calls onSelect with the negation of the current selected value, so the item toggles but
 * keeps no state. The caller must pass the new value back as selected before the look changes.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
public fun ConnectorTypeItem(
    selected: Boolean,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    onSelect: (Boolean) -> Unit,
) {
    // Read here, during composition, because CompositionLocal values cannot be read inside the
    // click lambda.
    val haptic = LocalHapticFeedback.current
    Column(
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConnectorTypeBox(
            selected = selected,
            onSelected = {
                // Haptic tick, then toggle the selection
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onSelect(!selected)
            },
            content = {
                ConnectorIconImage(
                    selected = selected,
                    painter = painterResource(iconRes)
                )
            }
        )
        ConnectorItemText(
            stringResource(labelRes)
        )
    }
}
