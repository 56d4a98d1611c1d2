/*
 * Fixed composable lambdas for ColumnScope content slots: one draws nothing, the other a literal
 * body-styled text.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Draws nothing, for where a column content slot must be filled but left blank.
 */
internal val emptyContent: @Composable ColumnScope.() -> Unit = {}

internal val placeholderButtonContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Button?",
        style = OKTheme.cviTypography.body,
    )
}
