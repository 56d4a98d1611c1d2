/*
 * Draws one selectable row of a bottom sheet: an optional icon, a label that takes the spare
 * width, and a radio button. The whole row and the button both call the same onSelect.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One choice in a bottom sheet: its icon (none for 0), [label] and a radio button that is on while
 * [isSelected]. A tap anywhere on the row calls [onSelect].
 */
@Composable
fun recomposeBottomSheet(
    label: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    @DrawableRes iconRes: Int,
) {
    // selectable comes before padding, so the tap target and selected state cover the padded area
    // too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, onClick = onSelect)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An iconRes of 0 means no icon, so the label starts at the row's edge.
        if (iconRes != 0) {
            // The icon has no content description, so screen readers skip it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp).size(24.dp),
            )
        }
        // weight(1f) gives the label all leftover width, which keeps the radio button at the end.
        Text(text = label, modifier = Modifier.weight(1f))
        // The button also calls onSelect, so a tap on it acts like a tap on the row.
        RadioButton(selected = isSelected, onClick = onSelect)
    }
}
