/*
 * Restriction flags for payment cards; by default the card number and name can be shown and the
 * name edited, PIN saving and deletion are allowed, and receipt email and sponsor club stay
 * hidden.
 */
package dk.brarono.okdevicekit.entities

data class PaymentCardRestrictions(
        override val sponsorClubShouldBeShown: Boolean = false,
        override val sponsorClubCanBeChanged: Boolean = false,
        override val canShowCardNumber: Boolean = true,
        override val canShowName: Boolean = true,
        override val canEditName: Boolean = true,
        override val canShowReceiptEmail: Boolean = false,
        override val canEditReceiptEmail: Boolean = false,
        override val canSavePin: Boolean = true,
        override var canBeDeleted: Boolean = true,
        override val type: PaymentMethodRestrictionType = PaymentMethodRestrictionType.paymentCard
) : PaymentMethodRestrictions {
    /**
     * Declared in the body rather than the constructor, so it is always true and is left out of
     * equals, hashCode, toString and copy.
     */
    override val isAllowedForCarApp: Boolean = true
}
