package app.compose.lambdas4

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
internal fun ModularRow(
    modules: List<ModuleRowItemModule>,
    itemContent: @Composable () -> Unit,
    spacing: Dp?,
    topContentPadding: Float,
    bottomContentPadding: Float,
    horizontal: Boolean
) {
    // Both branches pass identical arguments, so horizontal decides only which container wraps the
    // content.
    if (horizontal) {
        ModuleRow {
            ModularRowContent(modules, null, itemContent, spacing, topContentPadding, bottomContentPadding)
        }
    } else {
        ModuleColumn {
            ModularRowContent(modules, null, itemContent, spacing, topContentPadding, bottomContentPadding)
        }
    }
}
