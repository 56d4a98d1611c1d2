/*
 * Models a device record decoded from JSON through the serial names, and gathers its payment
 * methods into flat lists. A `MobilePayCard` is built from `mobilePayToken` and `sponsorClubId`
 * when none is given. The device's `sponsorClubId` is copied onto its payment cards at
 * construction and again on request.
 */
package dk.brarono.okdevicekit.entities

import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Device(

    @SerialName("DeviceId")
    val id: String = "no-device-id",

    @SerialName("BrugerKundeListe")
    val creditAgreements: List<CreditAgreement> = emptyList(),

    @SerialName("DeviceKortListe")
    val manuallyAddedOKCards: List<OkCard> = emptyList(),

    @SerialName("MobilePayKorttoken")
    val mobilePayToken: String? = null,

    @SerialName("CoopMedlemsnr")
    val coopMembershipNumber: Int? = null,

    @SerialName("Sponsoraftalenr")
    val sponsorClubId: Int? = null,

    @SerialName("BetalingskortListe")
    var paymentCards: List<LegacyPaymentCard> = emptyList(),

    @SerialName("Bruger")
    val user: User? = null,

    @SerialName("FeatureFlagListe")
    val featureFlags: List<String>? = null,

    @SerialName("DeviceFriendlyId")
    val publicId: String = "no-device-id",

    @SerialName("KoeretoejListe")
    val vehicleList: List<Vehicle> = emptyList(),

    @SerialName("ErUndervognsskylFravalgtPaaDevice")
    var undercarriageRinseDisabled: Boolean = false,

    @SerialName("ErTilmeldtNyhedsbrev")
    val isSubscribedToNewsletter: Boolean? = null,

    @SerialName("FavoritlokationListe")
    val favoriteLocations: List<FavoriteLocation> = emptyList(),

    val mobilePayCard: MobilePayCard? = mobilePayToken?.let { MobilePayCard(it, sponsorClubId) },

    @SerialName("UserConsents")
    val userConsents: List<UserConsent> = emptyList()

) {

    // Runs once at construction, so the cards passed in, including decoded ones, carry the
    // device's sponsor club.
    init {
        paymentCards.forEach { it.sponsorClubId = sponsorClubId }
    }

    // Order is credit-agreement OK cards, then manual cards, payment cards and MobilePay. The fold
    // appends each agreement's `okCards` in turn. Example: agreements with 1 and 2 cards, one
    // payment card and no token give 4 entries, because `filterNotNull` drops the null
    // `mobilePayCard`.
    fun allPaymentMethods(): List<PaymentMethod> =
        emptyList<PaymentMethod>()
            .let { list -> creditAgreements.fold(list) { acc, creditAgreement -> acc + creditAgreement.okCards } }
            .plus(manuallyAddedOKCards)
            .plus(paymentCards)
            .plus(mobilePayCard)
            .filterNotNull()


    // Same order as `allPaymentMethods`, minus the cards of credit agreements.
    fun paymentMethodsNotAssociatedWithCreditAgreement(): List<PaymentMethod> =
        emptyList<PaymentMethod>()
            .plus(manuallyAddedOKCards)
            .plus(paymentCards)
            .plus(mobilePayCard)
            .filterNotNull()

    /**
     * Copies the device's sponsorClubId onto every payment card.
     */
    fun setSponsorClubForPaymentCards() {
        // `paymentCards` is a `var`, and `init` only covers the initial list, so a newly assigned
        // list gets the sponsor club only through this call.
        paymentCards.forEach { it.sponsorClubId = sponsorClubId }
    }

}
