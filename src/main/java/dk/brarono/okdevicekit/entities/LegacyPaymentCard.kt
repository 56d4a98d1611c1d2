/*
 * Maps a serialized payment card, whose wire field names differ from its property names, onto the
 * PaymentMethod interface. The token serves as id, deletion-check token and match key, and the
 * numeric cardType is turned into a PaymentCardType.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LegacyPaymentCard(
    @SerialName("Korttoken")
    override val token: String,
    @SerialName("Korttekst")
    val name: String,
    @SerialName("UdloebsdatoMaaned")
    val expiryMonth: String? = null,
    @SerialName("UdloebsdatoAar")
    val expiryYear: String? = null,
    @SerialName("BetalingskortType")
    val cardType: Int? = null,
    @SerialName("MaskeretPan")
    override val number: String,
    @SerialName("Kortidentifikation")
    override val cardIdentification: String? = null,
    var sponsorClubId: Int? = null,
    val coopMembershipId: String? = null,

    @Transient
    override var restrictions: PaymentMethodRestrictions = PaymentCardRestrictions()

) : PaymentMethod {

    /**
     * validity() always returns Valid here, so isValid is always true for this card type.
     */
    override val isValid: Boolean get() = validity() != PaymentMethodValidity.Invalid

    override fun validity(): PaymentMethodValidity = PaymentMethodValidity.Valid

    override fun containToken(token: String): Boolean = this.token == token

    override val id: String
        get() = this.token

    val paymentCardType: PaymentCardType
        get() = when(cardType) {
            1 -> PaymentCardType.Dankort
            2 -> PaymentCardType.visaMastercard
            else -> PaymentCardType.unknown
        }

    enum class PaymentCardType {
        Dankort, visaMastercard, unknown
    }

    override val tokenForDeletionChecking: String get() = token

    override val type: PaymentMethodType get() = PaymentMethodType.paymentCard
}
