/*
 * Builds a mint-backed, full-width table whose rows put an indigo label on the left and
 * caller-supplied content on the right. InfoTable is the Column container that callers fill with
 * InfoTableItem rows, and InfoTableTextItem is a shortcut that fills a row's right side from a
 * plain string. The container spaces rows 8 dp apart and pads them 20 dp vertically and 16 dp
 * horizontally.
 */
@file:JvmName("InfoTableComponents")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.l5_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.HSpacer
import app.compose7.ComposableContent

@Composable
fun InfoTable(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = l5_2.g(modifier.fillMaxWidth(), 12)
        .background(OKTheme.appCviColors.Mint100)
        .padding(vertical = 20.dp, horizontal = 16.dp),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    content = content
)

@Composable
fun InfoTableItem(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceBetween
) {
    Text(
        text = title,
        color = OKTheme.appCviColors.Indigo100,
        style = OKTheme.cviTypography.label
    )
    // The 8 dp spacer keeps label and content apart even when SpaceBetween has no leftover width
    // to distribute.
    8.dp.HSpacer()
    // Content is called without a RowScope receiver, so it cannot use Row-only modifiers such as
    // weight.
    content()
}

@Composable
fun InfoTableTextItem(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
) = InfoTableItem(title = title, modifier = modifier) {
    ComposableContent(text, 1).Content()
}
