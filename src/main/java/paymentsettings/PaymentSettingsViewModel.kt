package paymentsettings

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent

/** The payment settings page: the user's payment methods come from [paymentMethodFlow]. */
class PaymentSettingsViewModel(val paymentMethodFlow: PaymentMethodFlowComponent)
