package app.creditagreements

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement

/**
 * The view model of the credit agreements screen, over the user's payment methods and credit
 * agreements.
 */
class CreditAgreementsViewModel(
    val creditAgreementsComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
) : ViewModel() {
    /** The rows shown: each agreement's header row followed by its cards. */
    val items = ObservableArrayList<Any>()

    /** The agreements the rows were built from. */
    val agreements = ArrayList<AppCreditAgreement>()

    /** Set once the user has at least one agreement. */
    val hasAgreements = ObservableBoolean(false)

    /** Set when an agreement has more cards than the list shows. */
    val hasManyCards = ObservableBoolean(false)
}
