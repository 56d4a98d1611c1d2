package app.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Wraps [content] in a column that uses the default arrangement and alignment.
 */
public fun washCardContent(content: @Composable ColumnScope.() -> Unit): @Composable () -> Unit = {
    Column {
        // Content runs with the column as receiver, so ColumnScope modifiers apply.
        content()
    }
}
