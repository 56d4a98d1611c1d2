package creditagreements

import dk.brarono.okdevicekit.entities.OkCard

/**
 * One OK card of a credit agreement in the agreement's card list: whether the agreement is
 * validated, whether the card is selected, and whether it is the last card of its agreement.
 */
data class CreditAgreementCardItem(
    val card: OkCard,
    val isValidated: Boolean,
    val isSelected: Boolean,
    val isLastCard: Boolean,
)
