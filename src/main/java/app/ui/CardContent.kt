package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Content of a settings card: what it shows inside the card's animated area, and what it shows as
 * a centre-aligned row.
 */
interface CardContent {
    @Composable
    fun AnimatedVisibilityScope.content()

    @Composable
    fun RowScope.centerAlignRow()
}
