package app.bindingadapters

import androidx.compose.animation.core.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import dialogs.DaldaTraViewModel
import observables.observeBooleanAsState
import observables.observeChanges
import observables.observeIntAsState
import popover.CardPopoverState

/**
 * Collects the view model's observable properties into one CardPopoverState for the current
 * composition. Integer margins are read as dp, so a topMargin of 16 becomes 16.dp.
 */
@Composable
fun DaldaTraViewModel.observeState(): CardPopoverState {
    val wrapHeight = this.wrapHeight.observeBooleanAsState().value
    val backgroundColorResId = windowBackgroundColorRes.observeIntAsState().value
    val topMargin = this.topMargin.observeIntAsState().value.dp
    val wrappedTopMargin = this.wrappedTopMargin.observeIntAsState().value.dp
    val cardBackgroundColorResId = cardBackgroundColorRes.observeIntAsState().value
    val cornerRadiusObservableProperty = cornerRadiusInDp
    // Mirrors the observable corner radius into a Compose state
    val cornerRadiusState = remember { mutableFloatStateOf(cornerRadiusObservableProperty.get()) }
    // Keyed on the observable, so the callback is rebuilt only when a different corner radius
    // property is passed in.
    val onCornerRadiusChanged = remember(cornerRadiusObservableProperty) {
        b_2(17, cornerRadiusState, cornerRadiusObservableProperty)
    }
    // Receives the same remembered callback on every recomposition.
    cornerRadiusObservableProperty.observeChanges(onCornerRadiusChanged)
    val cornerRadiusDp = cornerRadiusState.value.dp
    val smoothScroll = this.smoothScroll.observeBooleanAsState().value
    return CardPopoverState(
        wrapHeight = wrapHeight,
        backgroundColorResId = backgroundColorResId,
        topMargin = topMargin,
        wrappedTopMargin = wrappedTopMargin,
        cardBackgroundColorResId = cardBackgroundColorResId,
        cornerRadius = cornerRadiusDp,
        smoothScroll = smoothScroll,
    )
}
