package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.okdevicekit.entities.SponsorClub

open class PaymentMethodSponsorClub(
    val paymentMethod: SponsorClubType,
    val sponsorClub: SponsorClub?
){

    // Equal only when the payment method matches and both share the same non-null sponsor club
    override fun equals(other: Any?): Boolean {
        val otherModel = other as? PaymentMethodSponsorClub ?: return false
        // A null sponsorClub on this side always gives false, so two instances without a club
        // never compare equal.
        return paymentMethod == otherModel.paymentMethod && sponsorClub?.equals(otherModel.sponsorClub) ?:false
    }

}
