/*
 * Decides which fields and actions a client may show or change for an OkCard. restrictionsFor
 * picks a preset based on the card's type. Every named type takes its sponsor-club flags from the
 * card itself. For consumer, truck and business cards, deletion depends on whether a credit
 * agreement is linked.
 */
package dk.brarono.okdevicekit.entities

class OKCardRestrictions(
    override val sponsorClubShouldBeShown: Boolean,
    override val sponsorClubCanBeChanged: Boolean,
    override val canShowCardNumber: Boolean,
    override val canShowName: Boolean,
    override val canEditName: Boolean,
    override val canShowReceiptEmail: Boolean,
    override val canEditReceiptEmail: Boolean,
    override val canSavePin: Boolean,
    override var canBeDeleted: Boolean,
    override val type: PaymentMethodRestrictionType = PaymentMethodRestrictionType.okCard
) : PaymentMethodRestrictions {

    /**
     * Fixed to true for every instance, since it is not a constructor parameter.
     */
    override val isAllowedForCarApp: Boolean = true

    companion object {
        /**
         * Types not listed here, which leaves only unknown, fall through to the else branch. That
         * branch shows and allows editing of everything and shows a changeable sponsor club
         * whatever the card says, but the card is never deletable. Example: a consumer card with
         * associatedWithCreditAgreement true gets canBeDeleted false.
         */
        fun restrictionsFor(okCard: OkCard, associatedWithCreditAgreement: Boolean): OKCardRestrictions = when (okCard.cardType) {
            OkCard.OKCardType.consumer,
            OkCard.OKCardType.truck,
            OkCard.OKCardType.business -> OKCardRestrictions(
                sponsorClubShouldBeShown = okCard.isSponsorClubVisible,
                sponsorClubCanBeChanged = okCard.isSponsorClubChangable,
                canShowCardNumber = true,
                canShowName = true,
                canEditName = true,
                canShowReceiptEmail = true,
                canEditReceiptEmail = true,
                canSavePin = true,
                canBeDeleted = !associatedWithCreditAgreement
            )

            // Digital cards keep the name visible but hide the card number and receipt email,
            // allow no edits, and can always be deleted.
            OkCard.OKCardType.digitalOKCard -> OKCardRestrictions(
                sponsorClubShouldBeShown = okCard.isSponsorClubVisible,
                sponsorClubCanBeChanged = okCard.isSponsorClubChangable,
                canShowCardNumber = false,
                canShowName = true,
                canEditName = false,
                canShowReceiptEmail = false,
                canEditReceiptEmail = false,
                canSavePin = true,
                canBeDeleted = true
            )

            // Gift cards hide and lock everything except the sponsor-club flags, and they cannot
            // save a PIN.
            OkCard.OKCardType.giftcard,
            OkCard.OKCardType.giftcardWash -> OKCardRestrictions(
                sponsorClubShouldBeShown = okCard.isSponsorClubVisible,
                sponsorClubCanBeChanged = okCard.isSponsorClubChangable,
                canShowCardNumber = false,
                canShowName = false,
                canEditName = false,
                canShowReceiptEmail = false,
                canEditReceiptEmail = false,
                canSavePin = false,
                canBeDeleted = true
            )

            else -> OKCardRestrictions(
                sponsorClubShouldBeShown = true,
                sponsorClubCanBeChanged = true,
                canShowCardNumber = true,
                canShowName = true,
                canEditName = true,
                canShowReceiptEmail = true,
                canEditReceiptEmail = true,
                canSavePin = true,
                canBeDeleted = false
            )
        }
    }
}
