package app.consumption.overview

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** The row's expand button: an arrow up while [isExpanded], else down; a tap calls [onClick]. */
@Composable
fun ExpandToggle(isExpanded: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        ExpandIndicator(isExpanded)
    }
}

/** The arrow that shows whether a row is expanded: up while [isExpanded], else down. */
@Composable
fun ExpandIndicator(isExpanded: Boolean) {
    Icon(
        imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        contentDescription = null,
        tint = AppColors.iconTint,
    )
}
