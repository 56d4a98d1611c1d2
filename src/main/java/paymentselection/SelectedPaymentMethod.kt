package paymentselection

import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The payment method the user picked to pay with; null until one is picked. */
object SelectedPaymentMethod {
    private val _selected = MutableStateFlow<PaymentMethod?>(null)
    val selected: StateFlow<PaymentMethod?> = _selected.asStateFlow()

    fun select(paymentMethod: PaymentMethod) {
        _selected.value = paymentMethod
    }
}
