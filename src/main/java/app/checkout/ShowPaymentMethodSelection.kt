/*
 * Prepares the payment method bottom sheet: it reads the current selection and price from
 * viewState, starts observing the preferred payment method, builds a
 * PaymentMethodSelectionViewModel whose add, back and select callbacks route back into the view
 * model, and stores the loaded sheet state.
 */
package app.checkout

import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import kotlinx.coroutines.flow.update
import app.payment2.PaymentMethodSelectionViewModel
import app.payment2.PaymentMethodSelectorDefaults
import app.payment2.JalveRex
import products.SelectedPaymentMethod
import torsaria.definitions.ProductType

internal class ShowPaymentMethodSelection(private val viewModel: JalveRexProductConfirmViewModel) {
    suspend operator fun invoke() {
        val paymentMethodState = viewModel.viewState.value.paymentMethodState
        val productConfirmInfo = viewModel.viewState.value.productConfirmInfo
        // Only a SelectedPaymentMethod carries a method; any other state passes null as
        // selectedPaymentMethod.
        val paymentMethod = (paymentMethodState as? SelectedPaymentMethod)?.paymentMethod

        // With isVelteTec set the mode carries the product price; otherwise the selector defaults
        // are used.
        val washProductData = if (viewModel.isVelteTec) {
            JalveRex(productConfirmInfo.price)
        } else {
            PaymentMethodSelectorDefaults
        }

        viewModel.observePreferredPaymentMethod()

        val statePaymentMethodSelection = PaymentMethodSelectionViewModel(
            mode = washProductData,
            productType = ProductType.wash,
            selectedPaymentMethod = paymentMethod,
            allowGiftCards = true,
            allowMobilePay = true,
            hideSubtitle = false,
            washProductData = viewModel.getPaymentSelectionHolder().washProductData,
            filterManualCards = false,
            onAddCard = viewModel::presentPaymentMethodSelection,
            onBack = viewModel::onDismissSelectPaymentMethodBottomSheet,
            onSelect = viewModel::onPaymentMethodSelectedFromBottomSheet
        )
        val selectPaymentMethodState =
            statePaymentMethodSelection.loadState(SelectPaymentMethodStateViewModel.Title.Default)
        // update copies the latest state, so only the sheet field changes and fields written by
        // other actions are kept.
        viewModel.viewState.update {
            it.copy(
                selectPaymentMethodStateViewModel = selectPaymentMethodState
            )
        }
    }
}
