package torsaria.flowcomponents.ev.requests

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVSource
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * initiate and finalize are plain calls, while startCharging and startChargingMobilePay are
 * suspend functions and must be called from a coroutine. All of them report results through a
 * Promise rather than a return value. In startCharging, okCardToken and pincode may be null,
 * whereas initiate always requires a card token. The paymentMethodType parameter of startCharging
 * has no parameter doc and selects the payment method. appRedirectUrl defaults to null, so callers
 * may omit it.
 */
interface EVChargingStartRequestComponentProtocol {

    /**
     * Finalizes the charging start request.
     */
    fun finalize(chargingToken: String, pinCode: String?, cardToken: String?): Promise<Any?, Throwable, Any?>

    /**
     * Start an EV charging transaction.
     *
     * @param evseId The identifier of the charging station to charge at.
     * @param cardToken The card token used for payment.
     * @param paymentProvider The card payment provider.
     * @param chargingSource The charging source at which to start the charging transaction.
     * @param priceVersion The price version used for the charging transaction.
     * @param priceId The price id used for the charging transaction.
     * @param redirectUri The callback redirect URL.
     * @param odometer The odometer reading to use in the charging transaction.
     * @param vehicle The vehicle to use for the charging transaction.
     * @param coopMembershipId The coop membership id to use for the charging transaction.
     * @param sponsorClubId The sponsor club id to use for the charging transaction.
     */
    fun initiate(
        evseId: String,
        chargingToken: String,
        cardToken: String,
        paymentProvider: PaymentProviderDTO,
        chargingSource: EVSource,
        priceVersion: String,
        priceId: Int,
        redirectUri: String?,
        odometer: Int?,
        vehicle: String?,
        coopMembershipId: Int?,
        sponsorClubId: Int?
    ): Promise<Any?, Throwable, Any?>

    /**
     * Start an EV charging transaction.
     *
     * @param chargerId The identifier of the charging station to charge at.
     * @param connectorId The connector to charge at.
     * @param priceId The price id used for the charging transaction.
     * @param priceVersion The price version used for the charging transaction.
     * @param okCardToken The card token used for payment.
     * @param pincode The pincode used for authentication.
     * @param odometer The odometer reading to use in the charging transaction.
     * @param vehicle The vehicle to use for the charging transaction.
     * @param coopMembershipId The coop membership id to use for the charging transaction.
     * @param sponsorClubId The sponsor club id to use for the charging transaction.
     * @param appRedirectUrl The redirect URL back to the app.
     */
    suspend fun startCharging(
        chargerId: EVIdentifier,
        connectorId: Int,
        priceId: Int,
        priceVersion: String,
        okCardToken: String?,
        pincode: String?,
        odometer: Int?,
        vehicle: String,
        coopMembershipId: Int?,
        sponsorClubId: Int?,
        paymentMethodType: PaymentMethodType,
        appRedirectUrl: String? = null
    ): Promise<Any?, Throwable, Any?>


    /**
     * @param chargingToken The charging token.
     */
    suspend fun startChargingMobilePay(chargingToken: String): Promise<Any?, Throwable, Any?>
}
