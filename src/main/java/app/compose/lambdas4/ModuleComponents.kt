/*
 * Builds padded containers for module content: a padded box, a fixed-height error area with a
 * retry button, and a row of items with an optional leading slot. ModularRow picks an outer
 * container from its scrollable flag and hands the actual layout to ModularRowContent in both
 * branches, passing its padding and spacing through unchanged. ModuleColumn and ModuleRow only
 * forward the caller's modifier and content.
 */
package app.compose.lambdas4

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer

// Regular Boxes
@Composable
fun ModularBox(
    horizontalPadding: Dp = 20.dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        // Padding is horizontal only, so vertical placement and size come from the caller's
        // modifier on the outer Column.
        Box(modifier = Modifier.padding(horizontal = horizontalPadding), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}

// Error Layouts
val ErrorLayoutHeight = 170.dp

@Composable
fun ModularErrorLayout(modifier: Modifier, onRetryClicked: () -> Unit) {
    // The box fills the width and takes ErrorLayoutHeight, centering the button inside that area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ErrorLayoutHeight), Alignment.Center
    ) {
        // The callback runs on each click; nothing here tracks whether a retry is already in
        // progress.
        Button(onClick = { onRetryClicked() }) {
            Text(text = "Retry")
        }
    }
}


@Composable
@JvmName("ModularRow")
fun ModularRow(
    rowItems: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    itemContent: (@Composable () -> Unit)?,
    spacing: Dp? = null,
    startPadding: Dp = 16.dp,
    scrollable: Boolean,
    endPadding: Dp = 0.dp,
) {
    // When true, the content goes into ModuleRow, a vertically centered Row; otherwise it goes
    // into ModuleColumn, with identical arguments in both branches.
    if (scrollable) {
        ModuleRow(modifier = modifier) {
            ModularRowContent(rowItems, itemContent = itemContent, spacing = spacing, startPadding = startPadding, endPadding = endPadding)
        }
    } else {
        ModuleColumn(modifier = modifier) {
            ModularRowContent(rowItems, itemContent = itemContent, spacing = spacing, startPadding = startPadding, endPadding = endPadding)
        }
    }

}

@Composable
fun ModularRowContent(
    rowItems: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    itemContent: (@Composable () -> Unit)?,
    spacing: Dp?= null,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
) {
    // The caller's modifier comes first, so its settings are applied before the width, scroll and
    // padding added here.
    Row(
        modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(end = startPadding),
        horizontalArrangement = spacing?.let { Arrangement.spacedBy(it, Alignment.End) }
            ?: Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading slot is drawn only when itemContent is non-null, inset by startPadding.
        itemContent?.let {
            Box(modifier = Modifier.padding(start = startPadding), contentAlignment = Alignment.TopStart) {
                it()
            }
        }
        HSpacer(endPadding)
        // The weighted spacer takes the remaining width, which pushes rowItems toward the end.
        Spacer(Modifier.weight(1f))
        rowItems.forEach { it() }
    }
}

@Composable
fun ModuleColumn(modifier: Modifier, content: @Composable ColumnScope.() -> Unit){

    Column(modifier = modifier) {
        content()
    }
}

@Composable
fun ModuleRow(modifier: Modifier, content: @Composable RowScope.() -> Unit){

   Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        content()
    }
}
