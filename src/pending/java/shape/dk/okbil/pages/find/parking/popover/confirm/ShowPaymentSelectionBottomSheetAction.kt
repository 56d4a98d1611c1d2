/*
 * Builds a parking payment method selection view model, loads its state with the default title and
 * writes that state into the confirm view model's UI state. Three adapter objects route the
 * sheet's dismiss, method-selected and show events back to the same confirm view model.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okdevicekit.entities.PaymentMethod

import paymentselection.DefaultPaymentSelection
import app.payment2.PaymentMethodSelectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import torsaria.definitions.ProductType

private class ShowPaymentSelectionBottomSheetAction(
    private val paymentMethod: PaymentMethod,
    private val isAutomaticParking: Boolean,
    private val dismissable: Boolean,
    private val model: ParkingConfirmViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Editing is always off. The payment method is visible only when parking is not automatic,
        // and dismissable is passed through as given.
        val talleNorViewModel = PaymentMethodSelectionViewModel(
            DefaultPaymentSelection,
            ProductType.parking,
            paymentMethod,
            allowEditing = false,
            paymentMethodVisibility = !isAutomaticParking,
            null,
            dismissable = dismissable,
            DismissPaymentSelectionReference(model),
            PaymentMethodSelectedReference(model),
            ShowPaymentSelectionReference(model),
            null,
            null
        )

        val selectPaymentMethodState =
            talleNorViewModel.loadState(Title.Default)

        // Only selectPaymentMethodStateViewModel changes, and every other UI state field is copied
        // unchanged.
        model._uiState.update { it.copy(selectPaymentMethodStateViewModel = selectPaymentMethodState) }
    }
}
