package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface

import torsaria.flowcomponents.OKGiftCardAuth
import torsaria.flowcomponents.PaymentCardAuth
import torsaria.flowcomponents.PaymentCardType
import torsaria.paymentauthorization.PaymentAuthObjectFactory
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType
import torsaria.paymentauthorization.okcard.OkCardAuth

/**
 * Internal implementation of the PaymentAuthObjectFactory interface.
 */
internal class PaymentAuthObjectFactoryImpl(
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val deviceProviderComponent: DeviceProviderComponentInterface
) : PaymentAuthObjectFactory {
    /**
     * createPaymentCardAuth creates and returns an [PaymentCardAuth] from the given [paymentMethod].
     * @param paymentMethod The [PaymentCard] to create the Auth object for.
     */
    override suspend fun createPaymentCardAuth(paymentMethod: PaymentCard): PaymentCardAuth {
        // Membership and device lookups run one after the other, each suspending until its result
        // arrives.
        return PaymentCardAuth(
            id = paymentMethod.id,
            token = paymentMethod.token,
            pspPaymentToken = paymentMethod.pspPaymentMethodToken,
            paymentCardType = when (paymentMethod.paymentCardType) {
                // The when has no else, so a new PaymentCard type fails to compile until it is
                // mapped.
                PaymentCard.PaymentCardType.MasterCard -> PaymentCardType.MasterCard
                PaymentCard.PaymentCardType.Visa -> PaymentCardType.Visa
            },
            coopMembershipID = getCoopMembershipNumber(),
            sponsorClubID = getSponsorClubId()
        )
    }

    /**
     * createLegacyPaymentCardAuth creates and returns [PaymentCardAuth] from the given [paymentMethod].
     * @param paymentMethod The [LegacyPaymentCard] to create the Auth object for.
     */
    override suspend fun createLegacyPaymentCardAuth(paymentMethod: LegacyPaymentCard): PaymentCardAuth {
        // Legacy cards are always DanCard with no PSP token, and take the sponsor club from the
        // card rather than from the device.
        return PaymentCardAuth(
            id = paymentMethod.id,
            token = paymentMethod.token,
            pspPaymentToken = null,
            paymentCardType = PaymentCardType.DanCard,
            coopMembershipID = getCoopMembershipNumber(),
            sponsorClubID = paymentMethod.sponsorClubId
        )
    }

    /**
     * Wrapper for creating an [OkCardAuth] object from a [OkCard], using the coop-membership number
     * retrieved by [getCoopMembershipNumber]. Gift cards result in null.
     * @param paymentMethod The [OkCard] to create the Auth object for.
     */
    override suspend fun createOkCardAuth(paymentMethod: OkCard): OkCardAuth? {
        // Gift cards give null here; unknown cards also end up null through the type mapping.
        return when (paymentMethod.cardType) {
            OkCard.OKCardType.consumer,
            OkCard.OKCardType.business,
            OkCard.OKCardType.truck,
            OkCard.OKCardType.digitalOKCard,
            OkCard.OKCardType.unknown -> createOkCardAuth(paymentMethod, getCoopMembershipNumber())
            OkCard.OKCardType.giftcard, OkCard.OKCardType.giftcardWash -> null
        }
    }

    /**
     * Creates a [PaymentAuthorization.OKCard] object for the specified [cardAuth].
     * @param cardAuth The [OkCardAuth] to create the authorization for.
     * @param pinCode The pin code to use during the transaction.
     */
    override fun createOkCardAuthorization(
        cardAuth: OkCardAuth,
        pinCode: String,
        odometerReading: Int?,
        pspPaymentToken: String?
    ): PaymentAuthorization.OKCard {
        // The pin goes through unchanged, unlike createPaymentCardAuthorization, which hashes it.
        return PaymentAuthorization.OKCard(
            paymentToken = cardAuth.token,
            paymentMethodID = cardAuth.id,
            okCardType = cardAuth.okCardType,
            pinCode = pinCode,
            odometer = odometerReading,
            vehicle = pspPaymentToken,
            coopMembershipID = cardAuth.coopMembershipID,
            sponsorClubID = cardAuth.sponsorClubId
        )
    }

    /**
     * Creates an new [PaymentAuthorization] from a [paymentMethod].
     * @param paymentMethod The [PaymentMethod] to create the Authorization object for.
     * @param pinCode A pinCode to be used for the authorization.
     * @param odometerReading A odometer Reading if required.
     * @param pspPaymentToken A PSP paymentToken if required for the payment method.
     */
    override suspend fun createPaymentAuthorization(
        paymentMethod: PaymentMethod,
        pinCode: String,
        odometerReading: Int?,
        pspPaymentToken: String?
    ): PaymentAuthorization? {
        // With no else branch, this when only compiles while every PaymentMethod subtype is
        // handled, so adding a subtype forces a decision here.
        return when (paymentMethod) {
            is LegacyPaymentCard -> {
                val auth = this.createLegacyPaymentCardAuth(paymentMethod)
                // odometerReading and pspPaymentToken are not used for card payments; the PSP
                // token comes from the auth, which is null for legacy cards.
                this.createPaymentCardAuthorization(auth, pinCode)
            }
            is MobilePayCard -> throw NotImplementedError("MobilePay is not supported for auto")
            is OkCard -> {
                // The private helpers are called directly, so gift and non-gift cards each get
                // their own authorization type instead of going through the public wrappers, which
                // return null for the other group.
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.consumer,
                    OkCard.OKCardType.unknown,
                    OkCard.OKCardType.digitalOKCard,
                    OkCard.OKCardType.truck,
                    OkCard.OKCardType.business -> {
                        // For an unknown card type the auth is null, so the whole authorization
                        // result is null rather than an error.
                        val auth: OkCardAuth =
                            createOkCardAuth(paymentMethod, getCoopMembershipNumber())
                                ?: return null
                        createOkCardAuthorization(auth, pinCode, odometerReading, pspPaymentToken)
                    }
                    OkCard.OKCardType.giftcard,
                    OkCard.OKCardType.giftcardWash -> {
                        // Both gift types map to a non-null OKCardType, so this elvis does not
                        // fire for these branches.
                        val auth: OKGiftCardAuth =
                            createGiftCardAuth(paymentMethod, getCoopMembershipNumber())
                                ?: return null
                        createOkGiftCardAuthorization(auth)
                    }
                }
            }
            is PaymentCard -> {
                // The PSP token comes from the card's own pspPaymentMethodToken, not from the
                // pspPaymentToken argument.
                val auth = this.createPaymentCardAuth(paymentMethod)
                this.createPaymentCardAuthorization(auth, pinCode)
            }
        }
    }

    /**
     * createOkGiftCardAuth creates an [OKGiftCardAuth] object for the specified [paymentMethod].
     * Non-gift cards result in null.
     * @param paymentMethod The [OkCard] to create the Auth object for.
     */
    override suspend fun createOkGiftCardAuth(paymentMethod: OkCard): OKGiftCardAuth? {
        // Non-gift types give null so that callers can tell an OK card that needs a gift card flow
        // from one that does not.
        return when (paymentMethod.cardType) {
            OkCard.OKCardType.giftcard,
            OkCard.OKCardType.giftcardWash -> createGiftCardAuth(
                paymentMethod,
                getCoopMembershipNumber()
            )
            OkCard.OKCardType.consumer,
            OkCard.OKCardType.business,
            OkCard.OKCardType.truck,
            OkCard.OKCardType.digitalOKCard,
            OkCard.OKCardType.unknown -> null
        }
    }

    /**
     * createOkGiftCardAuthorization creates a [PaymentAuthorization.OKGiftCard] object for the specified [cardAuth].
     */
    override fun createOkGiftCardAuthorization(cardAuth: OKGiftCardAuth): PaymentAuthorization.OKGiftCard {
        // Gift card authorizations carry no pin, odometer reading, PSP token or sponsor club.
        return PaymentAuthorization.OKGiftCard(
            paymentToken = cardAuth.token,
            paymentMethodID = cardAuth.id,
            okCardType = cardAuth.okCardType,
            coopMembershipID = cardAuth.coopMembershipID
        )
    }

    /**
     * createPaymentCardAuthorization creates a [PaymentAuthorization.PaymentCard] object for the specified [cardAuth].
     * @param cardAuth The [PaymentCardAuth] to create the authorization for.
     * @param pinCode The pin code for the [PaymentCard] to use during the transaction; it is hashed here.
     */
    override fun createPaymentCardAuthorization(
        cardAuth: PaymentCardAuth,
        pinCode: String
    ): PaymentAuthorization.PaymentCard {
        return PaymentAuthorization.PaymentCard(
            paymentToken = cardAuth.token,
            paymentMethodID = cardAuth.id,
            paymentCardType = cardAuth.paymentCardType,
            pinCodeHash = PaymentAuthorization.PaymentCard.hashPinCode(pinCode),
            coopMembershipID = cardAuth.coopMembershipID,
            sponsorClubID = cardAuth.sponsorClubID,
            pspPaymentToken = cardAuth.pspPaymentToken
        )
    }

    /**
     * Helper methods of the [PaymentAuthObjectFactoryImpl] which creates the [OKGiftCardAuth] object.
     * @param paymentMethod The [OkCard] to create the Auth object for.
     * @param coopMembershipNumber The CoopMembershipNumber to create the Auth object for.
     */
    private fun createGiftCardAuth(
        paymentMethod: OkCard,
        coopMembershipNumber: Int?
    ): OKGiftCardAuth? {
        // Only unknown maps to null, and callers reach this only with gift types, so the null
        // return is not hit from the shown paths.
        val okCardType: OKCardType =
            getPaymentMethodOKCardType(paymentMethod.cardType) ?: return null
        return OKGiftCardAuth(
            id = paymentMethod.id,
            token = paymentMethod.token,
            okCardType = okCardType,
            coopMembershipID = coopMembershipNumber
        )
    }

    /**
     * Helper methods of the [PaymentAuthObjectFactoryImpl] which creates the [OkCardAuth] object.
     * When the cardType of the [OkCard] has no matching [OKCardType], this method returns null.
     * @param paymentMethod The [OkCard] to create the Auth object for.
     * @param coopMembershipNumber The CoopMembershipNumber to create the Auth object for.
     */
    private fun createOkCardAuth(
        paymentMethod: OkCard,
        coopMembershipNumber: Int?
    ): OkCardAuth? {
        // Business cards combine both flags: both set gives vehicleAndOdometer, only car
        // identification gives vehicle, only kilometer count gives odometer. Digital cards look
        // only at car identification and ignore the kilometer flag. Every other type needs no
        // vehicle information.
        val infoType: OkCardAuth.VehicleInformationType = when (paymentMethod.cardType) {
            OkCard.OKCardType.business ->
                if (paymentMethod.isCarIdentificationRequired && paymentMethod.isKilometerCountRequired)
                    OkCardAuth.VehicleInformationType.values(OkCardAuth.VehicleInformationType.ValueTypes.vehicleAndOdometer)
                else if (paymentMethod.isCarIdentificationRequired)
                    OkCardAuth.VehicleInformationType.values(OkCardAuth.VehicleInformationType.ValueTypes.vehicle)
                else if (paymentMethod.isKilometerCountRequired)
                    OkCardAuth.VehicleInformationType.values(OkCardAuth.VehicleInformationType.ValueTypes.odometer)
                else
                    OkCardAuth.VehicleInformationType.none

            OkCard.OKCardType.digitalOKCard -> {
                if (paymentMethod.isCarIdentificationRequired)
                    OkCardAuth.VehicleInformationType.vehicle
                else
                    OkCardAuth.VehicleInformationType.none
            }
            else -> OkCardAuth.VehicleInformationType.none
        }
        // The null from an unmapped type (only unknown) is returned after the vehicle requirement
        // is computed, so no OkCardAuth is ever built for an unknown card.
        val okCardType: OKCardType = getPaymentMethodOKCardType(paymentMethod.cardType) ?: return null
        return OkCardAuth(
            id = paymentMethod.id,
            token = paymentMethod.token,
            okCardType = okCardType,
            vehicleInformation = infoType,
            coopMembershipID = coopMembershipNumber,
            sponsorClubId = paymentMethod.sponsorClubId
        )
    }

    /**
     * getPaymentMethodOKCardType returns the [OKCardType] for a given [OkCard.OKCardType], which is an internal type.
     * @param cardType The [OkCard.OKCardType] to convert to an [OKCardType]
     */
    private fun getPaymentMethodOKCardType(cardType: OkCard.OKCardType): OKCardType? {
        return when (cardType) {
            OkCard.OKCardType.consumer -> OKCardType.Consumer
            OkCard.OKCardType.business -> OKCardType.Business
            OkCard.OKCardType.truck -> OKCardType.Truck
            OkCard.OKCardType.digitalOKCard -> OKCardType.Digital
            // Unknown has no transaction-side type, so every auth built for an unknown OK card
            // ends up null, even though unknown is grouped with the non-gift types elsewhere.
            OkCard.OKCardType.unknown -> null
            OkCard.OKCardType.giftcard -> OKCardType.Giftcard
            OkCard.OKCardType.giftcardWash -> OKCardType.GiftcardWash
        }
    }

    /**
     * getCoopMembershipNumber is a helper method to retrieve the CoopMembershipNumber for the coopMembership component.
     */
    private suspend fun getCoopMembershipNumber(): Int? {
        // A failed or empty membership lookup gives null, and the auth is still built without a
        // member number.
        val coopMembership = this.coopMembershipComponent
            .coopMembership()
            .waitForResult()
            .valueOrNull
        return coopMembership?.number
    }

    /**
     * getSponsorClubId is a helper method to retrieve the SponsorClubId from device provider component.
     */
    private suspend fun getSponsorClubId(): Int? {
        // A failed device lookup gives a null sponsor club id rather than throwing.
        val device = this.deviceProviderComponent
            .device
            .waitForResult()
            .valueOrNull
        return device?.sponsorClubId
    }
}
