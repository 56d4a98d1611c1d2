package app.creditagreements

import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface

/**
 * The view model of the credit agreements screen, over the user's payment methods and credit
 * agreements.
 */
class CreditAgreementsViewModel(
    val creditAgreementsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
) : ViewModel()
