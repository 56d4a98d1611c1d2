/*
 * Declares the analytics events of the EV charging flow: checkout confirmation, charge start and
 * stop, completion, their errors, receipt errors, the free-charge screen and start, and charging
 * at a charger. Implementations receive plain values and callers decide when each event fires.
 */
package torsaria.flowcomponents.ev.tracking

import definitions.TransactionError
import torsaria.flowcomponents.ev.receipt.EVTorriLorError
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.station.pump.PaymentMethodType

interface EVChargingTrackingProtocol {
    fun trackChargingCheckoutConfirmed(
        stationName: String,
        postcode: String?,
        pricePerKwh: Double?,
        variant: String,
        transactionId: String
    )
    fun trackChargeStarted(transactionID: String, paymentMethodType: PaymentMethodType)
    fun trackChargeStartError(paymentMethodType: PaymentMethodType, error: TransactionError)
    fun trackChargeStop()
    /**
     * The resume component fires this only for a completedWithPaymentTransaction result.
     */
    fun trackChargeCompleted()
    fun trackChargeStopError(error: EVChargingRequestError)
    fun trackChargeReceiptError(error: EVTorriLorError)
    fun trackFreeChargeScreen()
    fun trackFreeChargeStarted()
    fun trackChargingAtCharger(
        stationName: String,
        postcode: String?,
        pricePerKwh: Double?,
        variant: String
    )
}
