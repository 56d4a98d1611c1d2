/*
 * Holds every value the EV charging confirmation popover shows, in one immutable data class. Each
 * field has a default describing an empty, unconfirmed state, so EVConfirmationUiState() is a
 * valid start and updates go through copy().
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVPlug
import products.ActiveState
import products.AddNoteRequest
import products.StateMarker
import products.ViewState
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeButtonStates
import torsaria.definitions.ev.EVChargingProduct

data class EVConfirmationUiState(
    val paymentConfirmState: PaymentConfirmState = PaymentConfirmState.NONE,
    val product: EVChargingProduct? = null,
    val connectorStatus: ConnectorStatus = EVChargingStatus.ConnectorStatus.unknown,
    val address: String = "",
    val price: Double = 0.0,
    val type: EVPlug? = null,
    val paymentMethodState: ViewState = ActiveState.instance,
    val vehicleState: StateMarker = AddNoteRequest.empty,
    val swipeConfirmationState: AbstractHolder = SwipeButtonStates.initial,
    val pinCodeShown: Boolean = false,
    val isFirstPage: Boolean = false,
)
