/*
 * Pairs a sponsor club type with an optional sponsor club id only.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

open class ShallowPaymentMethodSponsorClub(
    val paymentMethod: SponsorClubType,
    val sponsorClubId: Int?
)
