/*
 * Fixed restriction set for MobilePay payment methods; defaults allow only showing the name.
 */
package dk.brarono.okdevicekit.entities

/**
 * Only canBeDeleted is a var, so it can change after construction.
 */
data class MobilePayCardRestrictions(
    override val sponsorClubShouldBeShown: Boolean = false,
    override val sponsorClubCanBeChanged: Boolean = false,
    override val canShowCardNumber: Boolean = false,
    override val canShowName: Boolean = true,
    override val canEditName: Boolean = false,
    override val canShowReceiptEmail: Boolean = false,
    override val canEditReceiptEmail: Boolean = false,
    override val canSavePin: Boolean = false,
    override var canBeDeleted: Boolean = false,
    override val type: PaymentMethodRestrictionType = PaymentMethodRestrictionType.mobilepay
) : PaymentMethodRestrictions {
    /**
     * Declared in the body, so neither the constructor nor copy() can set it.
     */
    override val isAllowedForCarApp = false
}
