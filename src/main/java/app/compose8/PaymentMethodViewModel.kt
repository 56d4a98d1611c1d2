/*
 * Holds the payment method screen's UI state and starts deletes. Each delete launches a
 * PaymentMethodDeleteCoroutine that writes progress into stateFlow, while observers read the
 * read-only state view. The components are public because that helper reads them through the view
 * model.
 */
package app.compose8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface as DetailsPaymentMethodComponent
import dk.brarono.parkingkit.components.CameraParkingComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentMethodViewModel(
    val paymentMethodComponent: PaymentMethodFlowComponent,
    val cameraParkingComponent: CameraParkingComponent,
    val detailsComponent: DetailsPaymentMethodComponent
) : ViewModel() {

    val stateFlow = MutableStateFlow(UiState(false, false, false))
    val state = stateFlow.asStateFlow()

    /** The sheet's delete button: deletes the payment method with this id (PaymentMethodDeleteCoroutine). */
    fun deletePaymentMethod(paymentMethodId: String) {
        // Runs in viewModelScope, so the delete is cancelled when the view model is cleared;
        // repeated calls run concurrently against one state.
        viewModelScope.launch {
            PaymentMethodDeleteCoroutine(this@PaymentMethodViewModel, paymentMethodId).deletePaymentMethod()
        }
    }
}
