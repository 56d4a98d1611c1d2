package creditagreements

/**
 * The cards of the user's credit agreements, one [CreditAgreementCardItem] each; [isLastCard] is
 * set while the last card of an agreement is added.
 */
class CreditAgreementCardsModel {
    var isLastCard: Boolean = false
    val cards: MutableList<CreditAgreementCardItem> = mutableListOf()
}
