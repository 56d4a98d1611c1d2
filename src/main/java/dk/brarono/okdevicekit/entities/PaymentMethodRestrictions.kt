/*
 * Flags that decide what the interface may show, edit or allow for one payment method.
 */
package dk.brarono.okdevicekit.entities

interface PaymentMethodRestrictions {
    val sponsorClubCanBeChanged: Boolean
    val sponsorClubShouldBeShown: Boolean
    val canShowCardNumber: Boolean
    val canShowName: Boolean
    val canEditName: Boolean
    val canShowReceiptEmail: Boolean
    val canEditReceiptEmail: Boolean
    val canSavePin: Boolean
    /**
     * The only mutable flag, so deletability can be changed on an existing instance.
     */
    var canBeDeleted: Boolean
    val isAllowedForCarApp: Boolean
    val type: PaymentMethodRestrictionType
}
