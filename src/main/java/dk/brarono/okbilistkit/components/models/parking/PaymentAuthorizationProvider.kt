/*
 * Looks up a stored payment method by token, by the currently selected id, or from a transaction,
 * then builds the component that authorizes a payment with it and completes a Promise with that
 * component. Each public paymentAuthorization overload creates the Promise, returns it at once and
 * does the work inside async. The overloads resolve the PaymentMethod, choose a PIN provider from
 * the product type or transaction kind, and in two of the three cases check support before calling
 * the private helper. The helper reads the coop membership number and the device sponsor club,
 * then switches on the method's runtime type. Most failures go through
 * errorHandler.recoverFromError, with isHandled set false before the recovery and true after it.
 */
package dk.brarono.okbilistkit.components.models.parking

import resources.ResourceProvider

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodProviderInterface
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehiclePlainTextComponent
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.parkingkit.entities.VehicleLocationPoint

import dialogs.NavigationPresenterCreator

import app.errors.ErrorHandlerComponent

import torsaria.UIComponents.PaymentAuthorizationInformationComponentInterface
import torsaria.UIComponents.PinNotRequiredProviderComponent
import torsaria.UIComponents.PinProviderComponent
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationProviderComponent
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.definitions.Transaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.OKGiftCardAuth
import torsaria.flowcomponents.OKGiftCardComponent
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.PaymentCardAuth
import torsaria.flowcomponents.PaymentCardComponent
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import torsaria.flowcomponents.mobilepay.MobilePayAuthorizationComponent
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.paymentauthorization.okcard.OKCardComponent
import torsaria.paymentauthorization.okcard.OKCardType
import torsaria.paymentauthorization.okcard.OKCardVehicleInformationComponent
import torsaria.paymentauthorization.okcard.OkCardAuth
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderInterface
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/**
 * Turns a stored payment method into the component that authorizes a payment with it, delivered
 * through a Promise of PaymentAuthorizationComponentInterface. The value is an OKGiftCardComponent,
 * an OKCardComponent, a PaymentCardComponent or a MobilePayAuthorizationComponent.
 */
class PaymentAuthorizationProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
    vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
    pinViewControllerCreator: PinViewControllerCreatorInterface?,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val getSharedVehicles: SharedVehicleListComponent.GetSharedVehicles,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val paymentAuthorizationInformationComponent: PaymentAuthorizationInformationComponentInterface,
    private val pinStorageComponent: PinStorageComponentInterface,
    private val mobilePayToken: PaymentAuthorizationTokenProtocol,
    private val errorHandler: ErrorHandlerComponent,
    private val serializationComponent: SerializationComponentInterface,
    private val diskCacheComponent: DiskPersistenceInterface,
    private val storedPinProvider: StoredPinProviderComponentInterface,
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val resourceProvider: ResourceProvider,
) : Component(), PaymentAuthorizationProviderInterface {

    /**
     * Used in two places: the vehicle information provider built in createOkCardComponent, and
     * every PIN provider made by createStationPinProvider.
     */
    private val navigationPresenterCreator: NavigationPresenterCreator = navigationPresenterCreator

    /**
     * The create function takes the four UI-facing constructor arguments plus an optional
     * vehicleLocation; the other constructor dependencies are not parameters of create.
     */
    interface Factory {
        fun create(
            navigationPresenterCreator: NavigationPresenterCreator,
            selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
            vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
            pinViewControllerCreator: PinViewControllerCreatorInterface?,
            vehicleLocation: VehicleLocationPoint?,
        ): PaymentAuthorizationProvider
    }

    private val selectedPaymentMethodProvider = selectedPaymentMethodProvider

    private val vehicleInformationViewControllerCreator =
        vehicleInformationViewControllerCreator

    /**
     * Nullable, but createStationPinProvider dereferences it with !!, so any path that needs a
     * station PIN provider requires a non-null value here.
     */
    private val pinViewControllerCreator: PinViewControllerCreatorInterface? = pinViewControllerCreator

    /**
     * Returns null when the card type maps to no OKCardType, which only happens for unknown; the
     * caller then fails the Promise with a plain Exception.
     */
    private fun createGiftCardComponent(paymentMethod: OkCard,
                                        coopMembershipID: Int?): OKGiftCardComponent? {
        val okCardType = getPaymentMethodOKCardType(paymentMethod.cardType) ?: return null
        val okGiftCardAuth = OKGiftCardAuth(
            paymentMethod.id,
            paymentMethod.token,
            okCardType,
            coopMembershipID,
        )
        return OKGiftCardComponent(okGiftCardAuth)
    }

    /**
     * Builds an OKCardComponent. It combines a UI vehicle information provider, a card-specific
     * source of shared vehicles, and a vehicle requirement derived from the card type and its two
     * requirement flags. Returns null only when the card type cannot be mapped.
     */
    private fun createOkCardComponent(
        pinProvider: PinProviderProtocol,
        paymentMethod: OkCard,
        coopMembershipID: Int?
    ): PaymentAuthorizationComponentInterface? {
        val cardType = paymentMethod.cardType
        val vehicleInformationProvider = VehicleInformationProviderComponent(
            navigationPresenterCreator,
            vehicleInformationViewControllerCreator,
        )
        // Digital OK cards fetch shared vehicles through the getSharedVehicles service, using both
        // id and token, with app identification and disk caching. Every other card type reads a
        // plain-text vehicle list from the disk cache keyed by the payment method id only.
        val okCardVehicleInformationProvider: OKCardVehicleProviderInterface =
            when (cardType) {
                OkCard.OKCardType.digitalOKCard -> {
                    SharedVehicleListComponent(
                        paymentMethodId = paymentMethod.id,
                        paymentMethodToken = paymentMethod.token,
                        appIdentificationComponent = appIdentificationComponent,
                        serializationComponent = serializationComponent,
                        cacheComponent = diskCacheComponent,
                        service = getSharedVehicles,
                    )
                }

                else -> {
                    SharedVehiclePlainTextComponent(
                        paymentMethodId = paymentMethod.id,
                        diskCacheComponent = diskCacheComponent,
                        serializationComponent = serializationComponent,
                    )
                }
            }
        // Example: a business card with both flags set gives values(vehicleAndOdometer), and with
        // only isKilometerCountRequired it gives values(odometer). A digital card with
        // isCarIdentificationRequired gives vehicle. Consumer, truck and the other types give none
        // whatever their flags say.
        val vehicleRegistrationRequirementType = when (cardType) {
            OkCard.OKCardType.digitalOKCard -> {
                if (paymentMethod.isCarIdentificationRequired) {
                    OkCardAuth.VehicleInformationType.vehicle
                } else {
                    OkCardAuth.VehicleInformationType.none
                }
            }

            OkCard.OKCardType.business -> {
                if (paymentMethod.isCarIdentificationRequired &&
                    paymentMethod.isKilometerCountRequired
                ) {
                    OkCardAuth.VehicleInformationType.values(
                        OkCardAuth.VehicleInformationType.ValueTypes.vehicleAndOdometer
                    )
                } else if (paymentMethod.isCarIdentificationRequired) {
                    OkCardAuth.VehicleInformationType.values(
                        OkCardAuth.VehicleInformationType.ValueTypes.vehicle
                    )
                } else if (paymentMethod.isKilometerCountRequired) {
                    OkCardAuth.VehicleInformationType.values(
                        OkCardAuth.VehicleInformationType.ValueTypes.odometer
                    )
                } else {
                    OkCardAuth.VehicleInformationType.none
                }
            }

            else -> {
                OkCardAuth.VehicleInformationType.none
            }
        }
        // This mapping runs after both vehicle providers have been built, so those objects are
        // created and discarded when the type is unknown.
        val cardTypeDomainModel = getPaymentMethodOKCardType(cardType) ?: return null
        val authentication = OkCardAuth(
            paymentMethod.id,
            paymentMethod.token,
            cardTypeDomainModel,
            vehicleRegistrationRequirementType,
            coopMembershipID,
            paymentMethod.sponsorClubId,
        )
        // The same pinProvider instance is given both to the vehicle information component and to
        // OKCardComponent below.
        val vehicleInformationComponent = OKCardVehicleInformationComponent(
            vehicleInformationProvider,
            okCardVehicleInformationProvider,
            pinProvider,
        )
        return OKCardComponent(
            cardAuth = authentication,
            pinProvider = pinProvider,
            okCardVehicleInformationComponent = vehicleInformationComponent,
            paymentAuthorizationID = paymentMethod.id,
        )
    }

    /**
     * The when has no else branch, so adding a value to OkCard.OKCardType stops compilation here
     * until it is mapped. Only unknown yields null.
     */
    private fun getPaymentMethodOKCardType(cardType: OkCard.OKCardType): OKCardType? {
        return when (cardType) {
            OkCard.OKCardType.digitalOKCard -> OKCardType.Digital
            OkCard.OKCardType.business -> OKCardType.Business
            OkCard.OKCardType.consumer -> OKCardType.Consumer
            OkCard.OKCardType.truck -> OKCardType.Truck
            OkCard.OKCardType.giftcard -> OKCardType.Giftcard
            OkCard.OKCardType.giftcardWash -> OKCardType.GiftcardWash
            OkCard.OKCardType.unknown -> null
        }
    }

    /**
     * The product-type check comes first, so fuel, wash, truckDiesel and evCharging accept any
     * method, even an UNKNOWN type or a gift card. Example: a giftcard OkCard with parking returns
     * false, while the same card with wash returns true.
     */
    private fun isPaymentMethodSupported(
        paymentMethod: PaymentMethod,
        productType: ProductType
    ): Boolean {
        if (productType == ProductType.fuel ||
            productType == ProductType.wash ||
            productType == ProductType.truckDiesel ||
            productType == ProductType.evCharging
        ) {
            return true
        }

        if (paymentMethod.type == PaymentMethodType.UNKNOWN) {
            return false
        }

        // A null cardType is treated as unsupported, just like the two gift card types; every
        // other card type falls through to true.
        if (paymentMethod is OkCard) {
            when (paymentMethod.cardType) {
                null -> return false
                OkCard.OKCardType.giftcard -> return false
                OkCard.OKCardType.giftcardWash -> return false
                else -> Unit
            }
        }

        return true
    }

    /**
     * Completes the given promise exactly once on each branch. It returns a value for a recognised
     * subtype, and an error for an unmappable OkCard or an unrecognised PaymentMethod subclass.
     */
    private suspend fun paymentAuthorization(
        productType: ProductType,
        paymentCard: PaymentMethod,
        pinProvider: PinProviderProtocol,
        promise: Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>
    ) {
        // valueOrNull turns a failed or empty membership lookup into a null ID rather than an
        // error, so authorization continues without membership.
        val coopMembershipID =
            coopMembershipComponent.coopMembership().waitForResult().valueOrNull?.number

        // The device sponsor club is used only in the PaymentCard branch. LegacyPaymentCard and
        // OkCard take the sponsor club from the card itself, and MobilePay does so conditionally.
        val sponsorClubId = deviceProviderComponent.device.waitForResult().valueOrNull?.sponsorClubId

        // The is-checks are tested in order, so a subclass that matches an earlier branch never
        // reaches a later one.
        when (paymentCard) {
            is OkCard -> {
                val paymentCardComponent = when (paymentCard.cardType) {
                    OkCard.OKCardType.giftcard, OkCard.OKCardType.giftcardWash -> {
                        createGiftCardComponent(
                            paymentCard,
                            coopMembershipID,
                        )
                    }

                    else -> {
                        createOkCardComponent(
                            pinProvider,
                            paymentCard,
                            coopMembershipID,
                        )
                    }
                }
                // This path does not call errorHandler, and the Exception has no message, unlike
                // the other failure paths.
                if (paymentCardComponent == null) {
                    promise.returnError(Exception())
                } else {
                    promise.returnValue(paymentCardComponent)
                }
            }

            is LegacyPaymentCard -> {
                // A legacy card is always authorized as DanCard with no PSP token, and the same id
                // is used as both the authorization ID and the auth id.
                val component = PaymentCardComponent(
                    paymentAuthorizationID = paymentCard.id,
                    pinProvider = pinProvider,
                    cardAuth = PaymentCardAuth(
                        id = paymentCard.id,
                        token = paymentCard.token,
                        pspPaymentToken = null,
                        paymentCardType = PaymentCardType.DanCard,
                        coopMembershipID = coopMembershipID,
                        sponsorClubID = paymentCard.sponsorClubId
                    )
                )
                promise.returnValue(component)
            }

            is PaymentCard -> {
                // The when covers both PaymentCardType values, so it needs no else branch; a new
                // card type must be mapped here.
                val cardType = when (paymentCard.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> PaymentCardType.MasterCard
                    PaymentCard.PaymentCardType.Visa -> PaymentCardType.Visa
                }
                val component = PaymentCardComponent(
                    paymentAuthorizationID = paymentCard.id,
                    pinProvider = pinProvider,
                    cardAuth = PaymentCardAuth(
                        id = paymentCard.id,
                        token = paymentCard.token,
                        pspPaymentToken = paymentCard.pspPaymentMethodToken,
                        paymentCardType = cardType,
                        coopMembershipID = coopMembershipID,
                        sponsorClubID = sponsorClubId,
                    )
                )
                promise.returnValue(component)
            }

            is MobilePayCard -> {
                val component = MobilePayAuthorizationComponent(
                    mobilePayTokenComponent = mobilePayToken,
                    mobilePayOrderComponent = mobilePayOrderComponent,
                    coopMembershipID = coopMembershipID,
                    sponsorClubID = if (paymentCard.sponsorClub != null) paymentCard.sponsorClubId else null,
                    // Redirect scheme of the current app variant
                    appRedirectUrl = (if (hb_2.d()) {
                        if (hb_2.f()) "sampleappconsumer" else if (hb_2.g()) "sampleappconsumerinhouse" else {
                            hb_2.e()
                            "sampleappconsumerdebug"
                        }
                    } else {
                        if (hb_2.f()) "sampleappbusiness" else if (hb_2.g()) "sampleappbusinessinhouse" else {
                            hb_2.e()
                            "sampleappbusinessdebug"
                        }
                    }) + "://reepay-redirect",
                    resourceProvider = resourceProvider,
                )
                promise.returnValue(component)
            }

            else -> {
                // Reached for a PaymentMethod subclass none of the branches above recognise. The
                // promise is failed only after errorHandler's recovery has finished.
                val error = PaymentAuthorizationProviderError.invalid()
                error.isHandled = false
                errorHandler.recoverFromError(error)
                    .waitForResult()
                error.isHandled = true
                promise.returnError(error)
            }
        }
    }

    /**
     * Each call builds a new PinProviderComponent. It throws NullPointerException when
     * pinViewControllerCreator was passed as null.
     */
    fun createStationPinProvider(): PinProviderProtocol =
        PinProviderComponent(
            navigationPresenterCreator = navigationPresenterCreator,
            pinViewControllerCreator = pinViewControllerCreator!!,
            storedPinProvider = storedPinProvider,
            pinStorageComponent = pinStorageComponent,
            paymentAuthorizationInformationComponent = paymentAuthorizationInformationComponent
        )

    // PaymentAuthorizationProviderInterface

    override fun paymentAuthorization(
        productType: ProductType,
        paymentToken: String
    ): Promise<PaymentAuthorizationComponentInterface, Throwable, Any?> {
        // The Promise is returned to the caller before the async block runs; callers observe the
        // result through it.
        val response = Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>()
        async {
            // valueOrNull folds a failed lookup and a missing method into the same null, so both
            // are reported as paymentMethodNotFound.
            val paymentMethod = paymentMethodComponent.paymentMethodWithToken(paymentToken)
                .waitForResult()
                .valueOrNull as PaymentMethod?
            if (paymentMethod == null) {
                val error = PaymentAuthorizationProviderError.paymentMethodNotFound()
                error.isHandled = false
                errorHandler.recoverFromError(error).waitForResult()
                error.isHandled = true
                response.returnError(error)
                return@async
            }
            // Fuel, truckDiesel and wash always get a station PIN provider, and parking never
            // needs a PIN. For other product types, such as evCharging, a PIN is asked for only
            // when the method type is paymentCard.
            val pinProvider = when (productType) {
                ProductType.fuel, ProductType.truckDiesel, ProductType.wash -> createStationPinProvider()
                ProductType.parking -> PinNotRequiredProviderComponent()
                else -> {
                    when (paymentMethod.type) {
                        PaymentMethodType.paymentCard -> createStationPinProvider()
                        else -> PinNotRequiredProviderComponent()
                    }
                }
            }

            // The PIN provider above is created before this check, so it is built even when the
            // method is then rejected as invalid.
            if (!isPaymentMethodSupported(paymentMethod, productType)) {
                val error = PaymentAuthorizationProviderError.invalid()
                error.isHandled = false
                errorHandler.recoverFromError(error).waitForResult()
                error.isHandled = true
                response.returnError(error)
                return@async
            }
            // The helper completes response itself, so nothing follows the call in this block.
            paymentAuthorization(
                productType,
                paymentMethod,
                pinProvider,
                response
            )
        }
        return response
    }

    /**
     * Same flow as the token overload, except the method is found through the id selected for this
     * product type.
     */
    override fun paymentAuthorization(productType: ProductType): Promise<PaymentAuthorizationComponentInterface, Throwable, Any?> {
        val response = Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>()
        async {
            // A failed or empty selection lookup is treated the same as no selection.
            val selectedPaymentID = selectedPaymentMethodProvider.selectedPaymentId(
                productType
            ).waitForResult().valueOrNull
            // This failure goes to selectedPaymentMethodProvider.paymentSelectionError instead of
            // errorHandler, and the error is returned with isHandled still false.
            if (selectedPaymentID == null) {
                selectedPaymentMethodProvider.paymentSelectionError(SelectedPaymentMethodError.missingPaymentMethod())
                val error = PaymentAuthorizationProviderError.invalid()
                error.isHandled = false
                response.returnError(error)
                return@async
            }
            // Looked up by id here, not by token; a null result is reported as
            // paymentMethodNotFound after recovery.
            val paymentMethod = paymentMethodComponent.paymentMethodWithId(selectedPaymentID)
                .waitForResult()
                .valueOrNull as PaymentMethod?
            if (paymentMethod == null) {
                val error = PaymentAuthorizationProviderError.paymentMethodNotFound()
                error.isHandled = false
                errorHandler.recoverFromError(error).waitForResult()
                error.isHandled = true
                response.returnError(error)
                return@async
            }
            // Same PIN provider choice as in the token overload, keyed on productType and, for
            // other product types, on the method type.
            val pinProvider = when (productType) {
                ProductType.fuel, ProductType.truckDiesel, ProductType.wash -> createStationPinProvider()
                ProductType.parking -> PinNotRequiredProviderComponent()
                else -> {
                    when (paymentMethod.type) {
                        PaymentMethodType.paymentCard -> createStationPinProvider()
                        else -> PinNotRequiredProviderComponent()
                    }
                }
            }

            // Rejects methods that isPaymentMethodSupported refuses for this product type, for
            // example gift cards for parking.
            if (!isPaymentMethodSupported(paymentMethod, productType)) {
                val error = PaymentAuthorizationProviderError.invalid()
                error.isHandled = false
                errorHandler.recoverFromError(error).waitForResult()
                error.isHandled = true
                response.returnError(error)
                return@async
            }
            // Passes productType on to the helper, which uses it only in its signature; the
            // dispatch there depends on the method's runtime type.
            paymentAuthorization(
                productType,
                paymentMethod,
                pinProvider,
                response
            )
        }
        return response
    }

    /**
     * Resolves the method from transaction.paymentToken and passes it straight to the helper;
     * unlike the other overloads, it makes no isPaymentMethodSupported check.
     */
    override fun paymentAuthorization(transaction: Transaction): Promise<PaymentAuthorizationComponentInterface, Throwable, Any?> {
        val response = Promise<PaymentAuthorizationComponentInterface, Throwable, Any?>()
        async {
            val paymentMethod = paymentMethodComponent.paymentMethodWithToken(transaction.paymentToken)
                .waitForResult()
                .valueOrNull as PaymentMethod?
            if (paymentMethod == null) {
                val error = PaymentAuthorizationProviderError.paymentMethodNotFound()
                error.isHandled = false
                errorHandler.recoverFromError(error).waitForResult()
                error.isHandled = true
                response.returnError(error)
                return@async
            }
            // Chosen by transaction subtype rather than product type. Station transactions always
            // use a PIN, and EV charging uses one only for paymentCard methods. Any other
            // transaction needs no PIN.
            val pinProvider = when (transaction) {
                is StationTransaction -> createStationPinProvider()
                is EVChargingTransaction -> {
                    when (paymentMethod.type) {
                        PaymentMethodType.paymentCard -> createStationPinProvider()
                        else -> PinNotRequiredProviderComponent()
                    }
                }

                else -> PinNotRequiredProviderComponent()
            }

            // The product type comes from the transaction itself and is passed on alongside the
            // resolved method.
            paymentAuthorization(
                transaction.productType,
                paymentMethod,
                pinProvider,
                response
            )
        }
        return response
    }
}
