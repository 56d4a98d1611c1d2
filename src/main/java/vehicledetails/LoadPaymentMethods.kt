/*
 * Builds a parking payment-method selector, loads its state and stores that state in the vehicle
 * details state with MobilePay cards removed. The selector's callbacks lead back into this view
 * model's own handlers, so dismissal, selection and adding a card are handled there. Only the
 * loaded state outlives the coroutine.
 */
package vehicledetails

import app.payment2.PaymentMethodSelectionViewModel
import app.payment2.PaymentMethodSelectorDefaults
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okdevicekit.entities.MobilePayCard
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import torsaria.definitions.ProductType

fun VehicleDetailsViewModel.loadPaymentMethods() {
    viewModelScope.launch(scope) {
        // Gift cards are disallowed, and the payment method currently in state is passed in as the
        // preselected one.
        val viewModel = PaymentMethodSelectionViewModel(
            mode = PaymentMethodSelectorDefaults,
            productType = ProductType.parking,
            selectedPaymentMethod = stateFlow.value.paymentMethod,
            allowGiftCards = false,
            onBack = ::onPaymentMethodSheetDismissed,
            onSelect = { paymentMethod -> onSelectedPaymentMethod(paymentMethod) },
            onAddCard = { onAddCard() },
            onAddDigitalCard = { onAddDigitalCard() }
        )

        val state = viewModel.loadState(SelectPaymentMethodStateViewModel.Title.Default)
        // MobilePayCard entries are filtered out of the loaded list before it is stored. Every
        // other field of the loaded state is kept through copy.
        stateFlow.update {
            it.copy(
                selectPaymentMethodStateViewModel = state.copy(
                    paymentMethods = state.paymentMethods.filter { method -> method.paymentMethod !is MobilePayCard }
                )
            )
        }
    }
}
