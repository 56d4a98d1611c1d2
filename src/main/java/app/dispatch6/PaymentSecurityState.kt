/*
 * Holds one payment-security row's observable title, description and detail flag, seeded once from
 * its security type; CardDetailsViewModel later changes only the detail flag.
 */
package app.dispatch6

import androidx.databinding.ObservableField

import app.diagnostics.CallbackDispatcher

class PaymentSecurityState(val securityType: PaymentSecurityType, val headerCallback: CallbackDispatcher) {

    val securityTitle = ObservableField<String>("")
    val securityDescription = ObservableField<String>("")
    val securityDetailVisible = ObservableField<Boolean>(false)

    init {
        securityTitle.set(securityType.title)
        securityDescription.set(securityType.description)
        securityDetailVisible.set(securityType.detailVisible)
    }
}
