/*
 * Builds the quick receipt page for station, EV charging and parking receipts, and passes parking
 * area and vehicle lookups through from their components. Each of the three page methods creates a
 * Promise, starts its work in async and returns the promise at once. The async block first
 * resolves a registered payment method. If none is found it resolves the promise with
 * TorriLorPageResult.failure, otherwise pageWith resolves it with the finished page. pageWith
 * awaits the sponsor club, coop and sharing-permission lookups one after another, so the page is
 * ready only when every lookup has finished.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.coop.CoopCampaignComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingType
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol

/**
 * Holds only the injected components and keeps no mutable state between calls, so concurrent page
 * requests do not share data.
 */
class TorriLorPageComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val coopCampaignComponent: CoopCampaignComponentInterface,
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val receiptSharingPermissionComponent: ReceiptSharingPermissionComponentProtocol,
    private val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val deviceProvider: DeviceProviderComponentInterface
): Component(), TorriLorPageComponentProtocol {

    /**
     * Looks the payment method up by its registered id and builds an EV charging receipt page,
     * always passing false to ReceiptSharingType.ev.
     */
    override fun evChargingPageWith(paymentMethodId: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        // The caller gets the unresolved promise back before this block runs; the block resolves
        // it exactly once, on either the failure path or through pageWith.
        async {
            val paymentMethod = registeredPaymentMethodComponent
                .paymentMethodWithId(id = paymentMethodId)
                .waitForResult()
                .valueOrNull as PaymentMethod?
            // An unknown id and a failed lookup both end in TorriLorPageResult.failure.
            // Returning here keeps the promise from being resolved a second time by pageWith.
            if (paymentMethod == null) {
                promise.returnValue(TorriLorPageResult.failure)
                return@async
            }
            pageWith(
                paymentMethod = paymentMethod,
                promise = promise,
                receiptType = ReceiptSharingType.ev(false)
            )
        }
        return promise
    }

    /**
     * Each Result case is carried over to the promise unchanged: the area value on success, the
     * same error on failure, and a cancelled result on cancellation.
     */
    override fun parkingAreaWith(id: String): Promise<Any?, Throwable, Any?> = promiseAsync {
        when (val parkingAreaResult = parkingAreasComponent.parkingAreaWithId(id).waitForResult()) {
            is Result.Success -> success(parkingAreaResult.value)
            is Result.Error -> error(parkingAreaResult.error)
            is Result.Cancelled -> Result.cancelled()
        }
    }

    /**
     * The identification may be either a payment token or a card number. Because valueOrNull turns
     * an error into null, a failed token lookup falls through to the number lookup just as a
     * missing token does. For example, a card number passed here first gets null from the token
     * lookup and is then matched by paymentMethodWithNumber.
     */
    override fun parkingPageWith(
        paymentIdentification: String,
        cancelledParkingSession: Boolean
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            // Check for a payment token first
            val paymentMethod = registeredPaymentMethodComponent
                .paymentMethodWithToken(token = paymentIdentification)
                .waitForResult()
                .valueOrNull as PaymentMethod?
                ?: registeredPaymentMethodComponent
                    // Then check for a payment card number instead
                    .paymentMethodWithNumber(number = paymentIdentification)
                    .waitForResult()
                    .valueOrNull as PaymentMethod?
            // We don't have a payment method found from the given payment identification
            if (paymentMethod == null) {
                promise.returnValue(TorriLorPageResult.failure)
                return@async
            }
            pageWith(
                paymentMethod = paymentMethod,
                promise = promise,
                receiptType = ReceiptSharingType.parking(isCancelled = cancelledParkingSession)
            )
        }
        return promise
    }

    override fun stationPageWith(paymentMethodId: String): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val paymentMethod = registeredPaymentMethodComponent
                .paymentMethodWithId(id = paymentMethodId)
                .waitForResult()
                .valueOrNull as PaymentMethod?
            if (paymentMethod == null) {
                // Same as the EV path: a missing or failed id lookup resolves failure, and the
                // return keeps pageWith from resolving the promise a second time.
                promise.returnValue(TorriLorPageResult.failure)
                return@async
            }
            pageWith(
                paymentMethod = paymentMethod,
                promise = promise,
                receiptType = ReceiptSharingType.station
            )
        }
        return promise
    }

    /**
     * Same pass-through as parkingAreaWith, keyed by registration number instead of area id.
     */
    override fun vehicleWith(registrationNumber: String): Promise<Any?, Throwable, Any?> = promiseAsync {
        when (val vehicleResult = vehiclesComponent.vehicleWith(registrationNumber).waitForResult()) {
            is Result.Success -> success(vehicleResult.value)
            is Result.Error -> error(vehicleResult.error)
            is Result.Cancelled -> Result.cancelled()
        }
    }

    /**
     * Builds the [TorriLorPage] for the [paymentMethod], including its associated
     * [SponsorClub] if any, and returns it through [promise].
     */
    private suspend fun pageWith(
        paymentMethod: PaymentMethod,
        promise: Promise<Any?, Throwable, Any?>,
        receiptType: ReceiptSharingType
    ) {
        // A missing sponsor club id skips the request entirely, and a failed sponsor club request
        // becomes null, so the page is still built, just without a sponsor club.
        val sponsorClub = getOrFetchSponsorClubId(paymentMethod = paymentMethod)?.let { id ->
            sponsorClubComponent
                .sponsorClubWithId(id)
                .waitForResult().valueOrNull
        }

        // Only presence matters: any non-null membership counts, and a failed request counts the
        // same as having no membership.
        val hasCoopMembership = coopMembershipComponent.coopMembership()
            .waitForResult()
            .valueOrNull != null

        // Treated the same way as membership: a failed lookup means no active campaign.
        val hasActiveCoopCampaign = coopCampaignComponent.activeCoopCampaign()
            .waitForResult()
            .valueOrNull != null

        // Whether the receipt may be shared for this payment method type and receipt type.
        val isElectronicSharingPermit = receiptSharingPermissionComponent
            .canShareReceipt(
                paymentMethodType = paymentMethod.type,
                receiptType = receiptType
            )
            .waitForResult()
            .errorOrNull == null

        // showCoopBonus needs both checks to pass. A member with no active campaign gets false,
        // and so does an active campaign with no membership. canShareReceipt is true whenever the
        // permission check returned no error, and the success value itself is never inspected.
        promise.returnValue(
            TorriLorPageResult.success(
                TorriLorPage(
                    paymentMethod = paymentMethod,
                    sponsorClub = sponsorClub,
                    showCoopBonus = hasCoopMembership && hasActiveCoopCampaign,
                    canShareReceipt = isElectronicSharingPermit
                )
            )
        )
    }

    /**
     * Retrieve the sponsor club id of the [PaymentMethod] if already present, otherwise,
     * for a [PaymentCard], fetch the [Device.sponsorClubId].
     */
    private suspend fun getOrFetchSponsorClubId(paymentMethod: PaymentMethod): Int? =
        PaymentMethodHelper.getSponsorClubId(paymentMethod) ?: when (paymentMethod) {
            is PaymentCard -> deviceProvider.device
                .waitForResult()
                .valueOrNull
                ?.let { device -> device.sponsorClubId }
            else -> null
        }
}
