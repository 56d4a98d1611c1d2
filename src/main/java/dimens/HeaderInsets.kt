package dimens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * The room a header drawn at the top of the window leaves for the status bar.
 */
val headerTopInset: Dp
    @Composable get() = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
