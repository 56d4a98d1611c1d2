/*
 * Shows a parking popover as a Compose card. The public entry point reads state from a
 * DaldaTraViewModel and a parking-area view model, builds the header and item-content lambdas, and
 * passes them to a private stateless overload that lays out the card. The header comes from the
 * first item's header flow, unless navigation has reported a header state, which then takes over.
 * Item paging and dismissal go through CardPopoverNavigation, and dismissal ends in
 * viewModel.onBackPressed. A preview drives the stateless overload with a fixed popover state and
 * a stub item.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindingadapters.observeCardPopoverState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow
import app.popover.DaldaTraHeaderState
import popover.CardPopoverNavigation
import popover.CardPopoverState
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel

@Composable
fun ParkingDaldaTraScreen(
    viewModel: DaldaTraViewModel,
    parkingVM: ParkingAreaNameAndCodeViewModel
) {
    val popoverState = viewModel.observeCardPopoverState()

    val items = viewModel.items.collectAsStateWithLifecycle().value

    // The flow is looked up again only when the items list changes. With an empty list it is null,
    // and no header flow is collected.
    val headerFlow = remember(items) {
        items.firstOrNull()?.daldaTraHeaderStateFlow
    }

    // Null when there is no first item, so the final header falls back to the override alone.
    val headerState = headerFlow?.collectAsStateWithLifecycle()?.value

    // Remembered without keys, so once navigation sets it, the override outlives later changes to
    // items for as long as this composable stays in the composition.
    var headerStateOverride by remember {
        mutableStateOf<DaldaTraHeaderState?>(null)
    }

    // A header state reported by the navigation takes precedence over the first item's one.
    val finalHeaderState = headerStateOverride ?: headerState

    // With wrapHeight the item content sizes to its own height; otherwise each item fills all the
    // space it is given.
    val modifier = if (popoverState.wrapHeight) Modifier.fillMaxWidth() else Modifier.fillMaxSize()
    val content: @Composable (DaldaTraItem) -> Unit = { cardItem ->
        viewModel.CardItemContent(cardItem, height = 0.dp, modifier = modifier)
    }

    // Draws nothing while neither the override nor the first item supplies a header state.
    val header: @Composable () -> Unit = {
        finalHeaderState?.let {
            ParkingCardHeader(it, parkingVM)
        }
    }

    // Remembered once so that CardPopoverNavigation always gets the same callback instance.
    // Writing the override is a state change, which recomposes the header.
    val onHeaderState = remember {
        { newHeaderState: DaldaTraHeaderState ->
            headerStateOverride = newHeaderState
        }
    }

    // Keyed on viewModel, so a different view model instance gets a fresh callback bound to it.
    val onDismiss = remember(viewModel) {
        {
            viewModel.onBackPressed()
        }
    }

    ParkingDaldaTraScreen(
        popoverState = popoverState,
        items = items,
        itemContent = content,
        header = header,
        onHeaderState = onHeaderState,
        onDismiss = onDismiss
    )
}

/**
 * Stateless layout used by both the entry point and the preview. All behaviour arrives through its
 * parameters, so it can be rendered without a view model.
 */
@Composable
private fun ParkingDaldaTraScreen(
    popoverState: CardPopoverState,
    items: List<DaldaTraItem>,
    itemContent: @Composable (DaldaTraItem) -> Unit,
    header: @Composable (() -> Unit),
    onHeaderState: (DaldaTraHeaderState) -> Unit,
    onDismiss: () -> Unit
) {
    val cornerRadius = popoverState.cornerRadius

    // The window background is applied only when the popover state names a colour resource.
    // Otherwise the plain Modifier leaves the surrounding box without a background.
    val windowBackground =
        popoverState.windowBackgroundColorRes?.let {
            Modifier.background(colorResource(it))
        } ?: Modifier

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(windowBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // The card is pushed down by topMargin, rounds only its top corners and is drawn flat with
        // zero elevation.
        Card(
            modifier = Modifier.padding(top = popoverState.topMargin),
            shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            backgroundColor = colorResource(id = popoverState.cardBackgroundColorRes),
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header sits above the navigated item content in the same column, so it
                // shares the card's width and background.
                header()
                CardPopoverNavigation(
                    popoverState,
                    items,
                    itemContent,
                    onDismiss,
                    onHeaderState,
                    null
                )
            }
        }
    }
}

@Preview
@Composable
private fun ParkingDaldaTraScreenPreview() {
    // The arguments are positional, so they must follow the order of CardPopoverState's
    // constructor parameters.
    val popoverState = CardPopoverState(
        false,
        R.color.ok_grey_text_color,
        40.dp,
        0.dp,
        R.color.white,
        8.dp,
        false
    )
    ParkingDaldaTraScreen(
        popoverState = popoverState,
        items = listOf(object : DaldaTraItem {
            // The stub item has a default header state and no-op callbacks, which is enough for
            // the preview to show one page.
            override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
                MutableStateFlow(DaldaTraHeaderState())

            override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.DEFAULT

            override fun closeMode(): CloseMode = CloseMode.CLOSE

            override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean = false

            override fun isCardItemIntermediate(): Boolean = false

            override fun isDraggable(): Boolean? = null

            override fun isFinishing(): Boolean? = null

            override fun onCardItemResume(
                cardItemState: CardItemState?,
                dialogState: DialogState?,
                headerState: DaldaTraHeaderState?
            ) {
            }

            override fun onDialogState(dialogState: DialogState) {
            }

            override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
            }
        }),
        itemContent = {},
        header = {},
        onHeaderState = remember { {} },
        onDismiss = remember { {} }
    )
}
