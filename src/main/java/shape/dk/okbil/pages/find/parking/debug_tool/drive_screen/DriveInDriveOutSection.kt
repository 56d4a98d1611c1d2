/*
 * Lays out a debug row with two coloured drive buttons and a clear-log icon button at the end, and
 * passes each click straight to the callback the caller supplies. DriveInButton and DriveOutButton
 * only pick a theme colour and a label, then delegate to DriveButton, which wraps BasicButton. The
 * section holds no state of its own.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.components.BasicButton
import app.ui.components.BasicSquareIconButton
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun RowScope.clearLogIcon() {
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = "clear log",
    )
}


@Composable
fun DriveInDriveOutSection(
    onDriveInClick: () -> Unit,
    onDriveOutClick: () -> Unit,
    onClearLogClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unweighted children are measured first, so ClearLogButton keeps its own width and the rest
    // is split by the weights 47.5, 2 and 47.5 (total 97). Each drive button gets about 49% of
    // that leftover width and the spacer about 2%.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DriveInButton(
            onDriveInClick,
            modifier = Modifier.weight(47.5f)
        )

        Spacer(modifier = Modifier.weight(2f))

        DriveOutButton(
            onDriveOutClick,
            modifier = Modifier.weight(47.5f)
        )

        // This button has no weight, so it keeps its intrinsic size at the end of the row.
        ClearLogButton(
            onClearLogClick
        )
    }
}

@Composable
private fun DriveInButton(
    onDriveInClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DriveButton(
        onDriveInClick,
        OKTheme.colors.ctaColors.accent,
        "Drive In",
        modifier
    )
}

@Composable
private fun DriveOutButton(
    onDriveOutClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DriveButton(
        onDriveOutClick,
        OKTheme.colors.ctaColors.highlight,
        "Drive Out",
        modifier
    )
}

@Composable
private fun DriveButton(
    onDriveOutClick: () -> Unit,
    color: Color,
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's colour replaces only the container colour; the other button colours keep their
    // ButtonDefaults.buttonColors defaults.
    BasicButton(
        onClick = onDriveOutClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = color
        ),
        contentPadding = PaddingValues(horizontal = 40.dp, vertical = 7.dp),
        modifier = modifier,
    ) {
        Text(text = text)
    }
}

@Composable
private fun ClearLogButton(
    onClearLogClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Icons.Default is the filled set, so this shows the filled delete icon, not the outlined one
    // used in clearLogIcon.
    BasicSquareIconButton(
        onClick = onClearLogClick,
        modifier = modifier,
        content = { Icon(Icons.Default.Delete, contentDescription = "Delete") }
    )
}

@Preview
@Composable
private fun Preview_DriveInDriveOutSection() {
    DriveInDriveOutSection(
        onDriveInClick = {},
        onDriveOutClick = {},
        onClearLogClick = {}
    )
}
