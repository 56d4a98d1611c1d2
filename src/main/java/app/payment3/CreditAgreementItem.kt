/*
 * Bindable row for one credit agreement: name and validated flag are set once from it, while
 * displayName and statusLabel are made on first access and never set here.
 */
package app.payment3

import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement

class CreditAgreementItem(creditAgreement: AppCreditAgreement) {

    val name = ObservableField<String>()
    val displayName by lazy { ObservableField<String>() }
    val statusLabel by lazy { ObservableField<String>() }

    val validated = ObservableField<Boolean>()

    init {
        name.set(creditAgreement.creditAgreement.name)
        validated.set(creditAgreement.isValidated)
    }

}
