package paymentmethods.navigation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import javax.inject.Inject

/**
 * The injected flow component lives as long as the back stack entry that owns this view model.
 */
@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    val paymentMethodFlowComponent: PaymentMethodFlowComponent,
) : ViewModel()
