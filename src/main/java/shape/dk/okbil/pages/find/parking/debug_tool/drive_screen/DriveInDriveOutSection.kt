package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Needs a RowScope receiver, so it can only be called inside a Row. It draws just the icon and
 * handles no clicks itself.
 */
@Composable
fun RowScope.clearLogIcon() {
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "clear log",
    )
}
