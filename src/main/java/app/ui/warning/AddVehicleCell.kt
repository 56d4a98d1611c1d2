/*
 * Renders a full-width clickable card styled from the current theme locals, with its body taken
 * from a shared content lambda in AddVehicleCellContent.
 */
package app.ui.warning

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppShapes
import app.theme.ThemeLocals

@Composable
fun AddVehicleCell(modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier is kept and only widened to full width, and a click goes straight to
    // the given handler.
    Card(
        shape =
            AppShapes.LocalShapes.current.Medium,
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors =
            CardDefaults.cardColors(
                containerColor = ThemeLocals.LocalColors.current.uiColors.cardContainer,
            ),
        content = AddVehicleCellContent.content,
    )
}
