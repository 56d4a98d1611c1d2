package app.payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether the payment methods screen shows its helper; it starts hidden. */
class PaymentHelperControllerImpl {
    val helperVisible: MutableState<Boolean> = mutableStateOf(false)
}
