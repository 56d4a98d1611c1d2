/*
 * Shows the user's active transactions as a horizontal row of cards, with a gradient band beneath
 * it. The view-model overload passes the view model's state and actions to the stateless overload.
 * That overload counts the parking cards and lays out each card state in a LazyRow, keyed by
 * callStationIdKeyLambda. ActiveCardMapper then picks the card composable that matches each
 * state's product type. The height of the band depends on state.hasData(), and noBackground turns
 * off its gradient.
 */
package shape.dk.okbil.pages.frontpage.active_transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.diesel.ActiveDieselCard
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.ev.ActiveEVCard
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.ActiveFuelCard
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking.ActiveParkingCard
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.wash.ActiveWashCard
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateForPreview
import torsaria.definitions.ProductType

/**
 * Picks the card composable from the state's productType and gives each card only
 * actions.cardActions, not the whole actions object. Only the parking card receives
 * hasMultipleParkingSessions. The else branch composes nothing for any other product type.
 */
@Composable
fun ActiveCardMapper(
    cardState: ActiveTransactionCardState,
    actions: ActiveTransactionPanelActions,
    hasMultipleParkingSessions: Boolean,
    modifier: Modifier = Modifier
) {
    when (cardState.productType) {
        ProductType.fuel -> {
            ActiveFuelCard(cardState, actions.cardActions, modifier)
        }
        ProductType.truckDiesel -> {
            ActiveDieselCard(cardState, actions.cardActions, modifier)
        }
        ProductType.evCharging -> {
            ActiveEVCard(cardState, actions.cardActions, modifier)
        }
        ProductType.wash -> {
            ActiveWashCard(cardState, actions.cardActions, modifier)
        }
        ProductType.parking -> {
            // The smart cast is needed because ActiveParkingCard takes the parking-specific state
            // class. A state that says parking but is some other class composes nothing, so it
            // takes up a row slot but stays invisible.
            if (cardState is ParkingActiveTransactionCardStateImp) {
                ActiveParkingCard(
                    cardState,
                    actions.cardActions,
                    modifier,
                    hasMultipleParkingSessions
                )
            }
        }
        else -> {}
    }
}

/**
 * Reads viewModel.state and viewModel.actions here and passes them on, so the layout itself does
 * not depend on the view model.
 */
@Composable
fun ActiveTransactionPanel(
    viewModel: ActiveTransactionPanelViewModel,
    modifier: Modifier = Modifier,
    noBackground: Boolean = false
) {
    ActiveTransactionPanel(viewModel.state, viewModel.actions, modifier, noBackground)
}

@Composable
fun ActiveTransactionPanel(
    state: ActiveTransactionPanelState,
    actions: ActiveTransactionPanelActions,
    modifier: Modifier = Modifier,
    noBackground: Boolean = false
) {
    val cardStates = state.cardStates

    // The count runs over the whole list, so every parking card knows whether there are other
    // parking cards. For example, two parking cards and one fuel card give a count of 2, so the
    // flag is true. A single parking card gives false.
    val parkingCardCount = cardStates.count { it.productType == ProductType.parking }
    val hasMultipleParkingSessions = parkingCardCount > 1

    Column(modifier) {
        // The horizontal content padding of 20dp matches the 20dp gap between cards. Top padding
        // is 16dp and bottom padding is 4dp, so the row sits close to the band below it.
        LazyRow(
            contentPadding = PaddingValues(
                start =
                20.dp,
                top = 16.dp,
                end = 20.dp,
                bottom = 4.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(
                20.dp
            )
        ) {
            // Each key must be unique within the row, since LazyRow fails on duplicate keys (see
            // callStationIdKeyLambda for parkings sharing an area). Stable keys also let
            // animateItem move a card rather than redraw it.
            items(
                cardStates,
                key = ::callStationIdKeyLambda
            ) { item ->
                ActiveCardMapper(item, actions, hasMultipleParkingSessions, Modifier.animateItem())
            }
        }

        // Gradient strip below the cards; collapsed when there is no data
        val usedModifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (state.hasData()) Modifier.height(32.dp)
                    else Modifier.height(0.dp)
                )
                .then(
                    if (!noBackground)
                        Modifier.background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    OKTheme.colors.palette.gradientStart,
                                    OKTheme.colors.palette.gradientEnd
                                )
                            )

                        )
                    else Modifier
                )
        // The band is composed after the LazyRow inside the Column, so it always sits under the
        // cards. When there is no data its height is 0dp and it takes no space, but it is still
        // composed.
        Box(usedModifier)
    }
}


/**
 * Preview with a light grey background, so the gradient band can be seen against it.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F7F7)
@Composable
private fun ActiveTransactionPanelPreview() {
    // Uses the default modifier and noBackground = false, so the preview shows the gradient
    // whenever the preview state reports data.
    ActiveTransactionPanel(
        ActiveTransactionPanelStateForPreview,
        ActiveTransactionPanelActionsImp.forPreview
    )
}

/**
 * The key of an active transaction card in the panel's row: its station id. Two parkings can share
 * an area, so a parking card is keyed by its own card (one per parking's view model).
 */
fun callStationIdKeyLambda(card: ActiveTransactionCardState): Any =
    if (card is ParkingActiveTransactionCardStateImp) card.hashCode() else card.stationId
