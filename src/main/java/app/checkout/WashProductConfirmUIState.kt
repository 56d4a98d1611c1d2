/*
 * Holds the immutable wash confirmation screen state; the checkout actions change it by copying
 * individual fields inside viewState updates.
 */
package app.checkout

import app.addvehicle.SelectVehicleState
import androidx.annotation.StringRes
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import app.payment2.SelectPaymentMethodState
import products.StateMarker
import products.ViewState
import app.compose.lambdas.AbstractHolder
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

data class WashProductConfirmUIState(
    val stationName: String,
    @StringRes val swipeButtonTextRes: Int?,
    val productConfirmInfo: ProductConfirmInfo.wash,
    val paymentConfirmState: PaymentConfirmState,
    val paymentMethodState: ViewState,
    val vehicleState: StateMarker,
    val swipeConfirmButtonState: AbstractHolder,
    val swipeConfirmButtonYTranslation: Int,
    val selectVehicleState: SelectVehicleState,
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState,
    val pinCodeShown: Boolean,
)
