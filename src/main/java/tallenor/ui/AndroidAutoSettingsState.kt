package tallenor.ui

import app.payment2.SelectPaymentMethodState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Defaults: setupState starts as SolveFenViewModel, no method is selected, and the selection
 * sheet is hidden.
 */
internal data class AndroidAutoSettingsState(
    val setupState: ChartCanvasDraw = SolveFenViewModel,
    val selectedPaymentMethod: PaymentMethod? = null,
    val selectPaymentMethodState: SelectPaymentMethodState = SelectPaymentMethodState(
        isVisible = false,
        title = SelectPaymentMethodStateViewModel.Title.Default,
    ),
)
