package cameraparking

import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The camera parking page: the user's agreement and the registered payment method it charges,
 * looked up among the user's [paymentMethods].
 */
class CameraParkingViewModel(
    val paymentMethods: RegisteredPaymentMethodComponentInterface,
) : ViewModel() {
    data class State(
        val agreementState: AgreementState? = null,
        val paymentMethod: PaymentMethod? = null,
    )

    val state = MutableStateFlow(State())
}
