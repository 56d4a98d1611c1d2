/*
 * Lays out one charging-speed row inside the shared centre-aligned row: an icon column, a text
 * column and a switch. The caller supplies the checked state and gets toggles back through
 * onCheckedChange, so the row keeps no state of its own. The description next to the label follows
 * the switch: it shows only while the row is on.
 */
package app.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.bodyLarge
import app.ui.common.CenterAlignRow as centerAlignRow

@Composable
fun SpeedItem(icon: @Composable () -> Unit, checked: Boolean, itemText: String, subText: String, onCheckedChange: (Boolean) -> Unit) = centerAlignRow(
    content = {
    Row(modifier = Modifier.padding(start = 32.dp, end = 40.dp)) {
        // A fixed 100dp width makes labels in stacked rows start at the same position whatever the
        // icon's own width.
        Box(modifier = Modifier.width(100.dp).padding(top = 30.dp), contentAlignment = Alignment.TopCenter) {
            icon()
        }

        // weight(1f) gives the text all the width the icon and switch leave over, which pushes the
        // switch to the row's end.
        Column(modifier = Modifier.weight(1f).padding(start = 20.dp, top = 24.dp, bottom = 24.dp).align(Alignment.CenterVertically)) {
            Row(modifier = Modifier.padding(bottom = 8.dp)) {
                Text(itemText, style = bodyLarge())
                // An empty description is skipped even when checked, so no stray spacer is added.
                if (!subText.isNullOrEmpty() && checked) {
                    Spacer(modifier = Modifier.width(8.dp))
                    SubText(subText)
                }
            }
        }

        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = ThemeColors.Brown100,
                checkedThumbColor = ThemeColors.White)
        )
    }
})
