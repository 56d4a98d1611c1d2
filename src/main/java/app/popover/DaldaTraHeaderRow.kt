package app.popover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.charging.schedule.SwitchingCallback
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The popover's header row: the header of [headerState] (nothing while it is null), inset by the
 * card padding when the popover is full screen. Its measured height goes into [headerHeight] in dp,
 * which the card's items read as their top offset.
 */
@Composable
fun ButtonRowContent(headerState: DaldaTraHeaderState?, isFullScreen: Boolean, headerHeight: MutableStateFlow<Dp>) {
    val density = LocalDensity.current
    if (headerState != null) {
        val padding = if (isFullScreen) CardPadding else 0.dp
        // Rebuilt only for another flow or density; it converts the height in pixels to dp.
        val onSizeChanged = remember(headerHeight, density) { SwitchingCallback(21, headerHeight, density) }
        @Suppress("UNCHECKED_CAST")
        DaldaTraHeader(headerState, Modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit), padding)
    }
}

/**
 * One item of the popover's stack, drawn by its view model's [DaldaTraViewModel.CardItemContent]
 * with the header's height as its top offset.
 */
@Composable
fun DaldaTraItem.content(viewModel: DaldaTraViewModel, modifier: Modifier, topOffset: State<Dp>) {
    viewModel.CardItemContent(this, topOffset.value, modifier)
}
