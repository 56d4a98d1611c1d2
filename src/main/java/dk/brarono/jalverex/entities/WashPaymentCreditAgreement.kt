/*
 * Pairs a credit agreement with a validation flag and passes through its name and card list, both
 * nullable, unchanged.
 */
package dk.brarono.jalverex.entities

import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.OkCard

data class WashPaymentCreditAgreement(
    val creditAgreement: CreditAgreement,
    val isValidated: Boolean
) {
    val name: String?
        get() = creditAgreement.name

    val okCards: List<OkCard>?
        get() = creditAgreement.okCards
}
