/*
 * Models a MobilePay card as a serializable PaymentMethod identified only by its token. Number, id
 * and cardIdentification default to the companion's fixed identifier. Its type is always mobilePay
 * and validity() always returns Valid.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobilePayCard(
        @SerialName("Korttoken")
        override var token: String,
        @SerialName("MobilePayKortidentifikation")
        override var number: String = cardIdentifier,
        override val id: String = cardIdentifier,
        override val isValid: Boolean = true,
        val isTouchIdEnabled: Boolean = false,
        val isPinStored: Boolean = false,
        var sponsorClub: MobilePaySponsorClub? = null,
        var sponsorClubId: Int? = null,

        @Polymorphic
        override var restrictions: PaymentMethodRestrictions = MobilePayCardRestrictions()

) : PaymentMethod {

    /**
     * Declared in the body rather than the constructor, so every instance gets the constant here,
     * even if number is changed.
     */
    override val cardIdentification: String = cardIdentifier

    /**
     * Both secondary constructors keep the defaults for isValid, sponsorClub and restrictions.
     */
    constructor(token: String, sponsorClubId: Int?) : this(token = token, number = cardIdentifier, sponsorClubId = sponsorClubId)
    constructor(token: String) : this(token = token, sponsorClubId = null)


    /**
     * Returns true only on exact string equality with the stored token.
     */
    override fun containToken(token: String): Boolean {
        return this.token == token
    }

    override val tokenForDeletionChecking: String
        get() = token

    override val type: PaymentMethodType
        get() = PaymentMethodType.mobilePay

    override fun validity(): PaymentMethodValidity {
        return PaymentMethodValidity.Valid
    }

    @Serializable
    class MobilePaySponsorClub(var name: String, var id: Int)

    companion object {
        const val cardIdentifier = "MobilePayCard"
    }
}
