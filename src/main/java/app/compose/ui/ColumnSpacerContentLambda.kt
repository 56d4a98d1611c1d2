package app.compose.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.common.VSpacer

/**
 * Animated content that shows a small fixed spacer when [isExpanded] is set,
 * otherwise a spacer that takes up the remaining weight of [columnScope].
 */
fun ColumnSpacerContentLambda(
    columnScope: ColumnScope,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isExpanded ->
    if (isExpanded) {
        VSpacer(4.dp)
    } else {
        // Modifier.weight exists only in ColumnScope. The lambda's receiver is
        // AnimatedContentScope, so the column scope is entered explicitly.
        with(columnScope) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
