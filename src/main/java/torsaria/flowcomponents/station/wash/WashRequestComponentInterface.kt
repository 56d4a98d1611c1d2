/*
 * Declares the requests that start a wash with one of three payment means (OK card, OK gift card
 * or payment card) and the request that stops a running wash. Each request completes with a typed
 * response or a PumpRequestError.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.pump.PumpRequestError

interface WashRequestComponentInterface {
    fun startWashOKCard(
        stationID: Int, carwashId: Int, productId: Int, okCardToken: String, pincode: String,
        coopMembershipID: Int?, shouldCheckVelteTecLicensePlate: Boolean, isUndercarriageRinseDisabled: Boolean,
        odometer: Int?, vehicle: String?
    ): Promise<StartWashResponse, PumpRequestError, Any?>

    fun startWashOKGiftCard(
        stationID: Int, carwashId: Int, productId: Int, coopMembershipID: Int?, okGiftCardToken: String,
        isUndercarriageRinseDisabled: Boolean
    ): Promise<StartWashResponse, PumpRequestError, Any?>

    fun startWashPaymentCard(
        stationID: Int, carwashId: Int, productId: Int, paymentCardToken: String,
        pincode: String, coopMembershipID: Int?, isUndercarriageRinseDisabled: Boolean
    ): Promise<StartWashResponse, PumpRequestError, Any?>

    /**
     * WashStartedComponent calls this with the session token as transactionId. It turns a
     * PumpRequestError from this call into a TransactionError.
     */
    fun stopWash(stationID: Int, carwashId: Int, transactionId: Int, paymentMethodToken: String): Promise<StopWashResponse, PumpRequestError, Any?>
}
