package product.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.addvehicle.SelectVehicleState
import app.addvehicle.VehicleSelectInfo
import app.compose.lambdas.AbstractHolder
import app.payment2.SelectPaymentMethodState
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import productconfirm.ProductConfirmHeaderState
import products.StateMarker
import products.ViewState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo

/**
 * Restart body that runs WashProductConfirmContent again with the arguments captured here.
 */
class PaymentConfirmComposable(
    val header: ProductConfirmHeaderState,
    val title: String,
    val washInfo: ProductConfirmInfo.wash,
    val confirmState: PaymentConfirmState,
    val viewState: ViewState,
    val stateMarker: StateMarker,
    val errorDialog: AbstractHolder,
    val modifier: Modifier,
    val onConfirm: () -> Unit,
    val onNext: () -> Unit,
    val onCancel: () -> Unit,
    val onClose: () -> Unit,
    val index: Int?,
    val value: Int,
    val onDismiss: () -> Unit,
    val selection: SelectVehicleState,
    val paymentState: SelectPaymentMethodState,
    val onSelectPayment: () -> Unit,
    val onChange: (VehicleSelectInfo) -> Unit,
    val offset: Dp,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        // Argument order follows WashProductConfirmContent. onConfirm, onNext, onCancel and
        // onClose are all () -> Unit, so a swap still compiles but wires the wrong action.
        val body: @Composable () -> Unit = {
            WashProductConfirmContent(
                header, title, washInfo, confirmState, viewState, stateMarker, errorDialog, modifier,
                onConfirm, onNext, onCancel, onClose, index, value, onDismiss, selection, paymentState,
                onSelectPayment, onChange, offset,
            )
        }
        // The low bit marks the replay as forced.
        (body as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
