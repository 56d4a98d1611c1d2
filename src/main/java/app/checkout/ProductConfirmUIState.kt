/*
 * Bundles what the product confirmation screen renders: the station name, product and payment
 * confirmation details, the payment-method, vehicle and swipe-button states, the button's vertical
 * offset, and whether PIN entry is shown. As a data class it gets copy() for changing single
 * fields and value equality for comparing states.
 */
package app.checkout

import app.addvehicle.SelectVehicleState
import app.compose.lambdas.AbstractHolder
import app.payment2.SelectPaymentMethodState
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import products.StateMarker
import products.ViewState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

data class ProductConfirmUIState(
    val stationName: String,
    val swipeButtonTextRes: Int?,
    val productConfirmInfo: ProductConfirmInfo,
    val paymentConfirmState: PaymentConfirmState,
    val paymentMethodState: ViewState,
    val vehicleState: StateMarker,
    val swipeConfirmButtonState: AbstractHolder,
    val swipeConfirmButtonYTranslation: Int,
    val selectVehicleState: SelectVehicleState,
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState,
    val pinCodeShown: Boolean
)
