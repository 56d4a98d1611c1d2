/*
 * Pairs a CreditAgreement with a flag saying whether it is validated.
 */
package dk.brarono.okbilistkit.entities.credit_agreement

import dk.brarono.okdevicekit.entities.CreditAgreement

class AppCreditAgreement(
    val creditAgreement: CreditAgreement,
    val isValidated: Boolean
)
