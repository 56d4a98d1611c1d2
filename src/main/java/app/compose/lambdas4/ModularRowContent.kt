/*
 * Wraps the same ModularRowContent in either a horizontal ModuleRow or a vertical ModuleColumn,
 * chosen by the horizontal flag.
 */
package app.compose.lambdas4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun ModularRow(
    modules: List<ModuleRowItemModule>,
    itemContent: @Composable () -> Unit,
    spacing: Dp?,
    topContentPadding: Float,
    bottomContentPadding: Float,
    horizontal: Boolean
) {
    // Both branches pass identical arguments, turning the Float paddings into dp, so 8f becomes
    // 8.dp.
    if (horizontal) {
        ModuleRow(Modifier) {
            ModularRowContent(modules, Modifier, itemContent, spacing, topContentPadding.dp, bottomContentPadding.dp)
        }
    } else {
        ModuleColumn(Modifier) {
            ModularRowContent(modules, Modifier, itemContent, spacing, topContentPadding.dp, bottomContentPadding.dp)
        }
    }
}
