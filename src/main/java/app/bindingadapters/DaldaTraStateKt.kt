/*
 * Turns the observable properties of a DaldaTraViewModel into popover state values inside Compose.
 * observeCardPopoverState reads most properties through observeAsState. The corner radius is
 * different: it is copied into a remembered float state, and a callback built from that state and
 * the property is registered with observeOnPropertyChanged. observeDaldaTraState calls
 * observeCardPopoverState and repackages its result, so both must run inside a composition.
 */
package app.bindingadapters

import androidx.compose.animation.core.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import dialogs.DaldaTraViewModel
import observables.observeAsState
import observables.observeOnPropertyChanged
import popover.CardPopoverState
import app.popover.DaldaTraState

@Composable
fun DaldaTraViewModel.observeCardPopoverState(): CardPopoverState {
    val wrapHeight = this.wrapHeight.observeAsState().value
    val backgroundColorResId = windowBackgroundColorRes.observeAsState().value
    // The margins are converted to Dp here, so CardPopoverState receives units rather than raw
    // numbers.
    val topMargin = this.topMargin.observeAsState().value.dp
    val wrappedTopMargin = this.wrappedTopMargin.observeAsState().value.dp
    val cardBackgroundColorResId = cardBackgroundColorRes.observeAsState().value
    val cornerRadiusObservableProperty = cornerRadiusInDp
    // Mirrors the observable corner radius into a Compose state
    val cornerRadiusState = remember { mutableFloatStateOf(cornerRadiusObservableProperty.get()) }
    // Keyed on the property object, so the callback is rebuilt only when the view model exposes a
    // different property instance.
    val onCornerRadiusChanged = remember(cornerRadiusObservableProperty) {
        b_2(17, cornerRadiusState, cornerRadiusObservableProperty)
    }
    observeOnPropertyChanged(cornerRadiusObservableProperty, onCornerRadiusChanged)
    // Reading .value during composition makes this composable depend on the float state, so a
    // radius change recomposes it.
    val cornerRadiusDp = cornerRadiusState.value.dp
    val smoothScroll = this.smoothScroll.observeAsState().value
    return CardPopoverState(
        wrapHeight = wrapHeight,
        windowBackgroundColorRes = backgroundColorResId,
        topMargin = topMargin,
        wrappedTopMargin = wrappedTopMargin,
        cardBackgroundColorRes = cardBackgroundColorResId,
        cornerRadius = cornerRadiusDp,
        smoothScroll = smoothScroll,
    )
}

/**
 * The same observed values as [observeCardPopoverState], as the popover screen's [DaldaTraState]:
 * a window colour of 0 (no resource) gives no window background.
 */
@Composable
fun DaldaTraViewModel.observeDaldaTraState(): DaldaTraState {
    val state = observeCardPopoverState()
    return DaldaTraState(
        wrapHeight = state.wrapHeight,
        windowBackgroundColorRes = state.windowBackgroundColorRes.takeIf { it != 0 },
        topMargin = state.topMargin,
        wrappedTopMargin = state.wrappedTopMargin,
        cardBackgroundColorRes = state.cardBackgroundColorRes,
        cornerRadius = state.cornerRadius,
        smoothScroll = state.smoothScroll,
    )
}
