/*
 * Lays out the home charger's header as one row: a text column that grows to fill the width and,
 * at the row's end, the close button.
 */
package app.evcharging.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The home charger's header: its name over its location, and the close icon (tinted like every
 * header icon) that calls [onclick].
 */
@Composable
fun homeHeader(
    modifier: Modifier = Modifier,
    icon: Painter,
    name: String,
    location: String,
    onclick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives this column all the width the close button leaves, so a long name or
        // location wraps inside it instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            // Only the name is bold, which sets it above the location line.
            Text(text = name, fontWeight = FontWeight.Bold)
            Text(text = location)
        }
        IconButton(onClick = onclick) {
            Icon(painter = icon, contentDescription = "Close", tint = AppColors.iconTint)
        }
    }
}
