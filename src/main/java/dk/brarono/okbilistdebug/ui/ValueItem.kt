/*
 * Draws one row of a debug value list: an optional icon, a label that fills the free width, and a
 * trailing check mark. The whole row is the tap target.
 */
package dk.brarono.okbilistdebug.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * One selectable value: its icon (none for 0) and [label], with a check mark while [isSelected]. A
 * tap on the row calls [onSelect].
 */
@Composable
fun recomposeValueItem(
    label: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    @DrawableRes iconRes: Int,
) {
    // clickable comes before padding, so the padded area also takes taps and the ripple covers the
    // full row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An icon id of 0 means no icon. No space is reserved for it, so the label starts at the
        // row's inner edge.
        if (iconRes != 0) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp).size(24.dp),
            )
        }
        // weight(1f) gives the label all the width the icon leaves free, which pushes the check
        // mark to the row's end.
        Text(text = label, modifier = Modifier.weight(1f))
        if (isSelected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = AppColors.iconTint)
        }
    }
}
