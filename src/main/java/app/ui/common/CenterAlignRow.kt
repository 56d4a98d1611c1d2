/*
 * Two thin layout wrappers: a Row with its vertical alignment fixed to centre, and a preview
 * Column that paints the theme background. Both pass their content lambda straight through, so
 * children keep the usual RowScope or ColumnScope.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/** A row whose children are centred vertically. */
@Composable
fun CenterAlignRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable RowScope.() -> Unit,
) {
    // Only the vertical alignment is fixed. The horizontal arrangement stays the caller's choice
    // and defaults to Start.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The column that previews lay their samples out in: on the screen background, 16 dp apart. */
@Composable
fun PreviewColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The background comes before the caller's modifier, so any padding the caller adds falls
    // inside the painted area rather than around it.
    Column(
        modifier = Modifier.background(OKTheme.colors.base.background).then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = content,
    )
}
