/*
 * Reports parking analytics events in step order: selection screens, checkout, start or restart,
 * extend and stop. Each step passes the known price total, area name and ParkingFlowType, and any
 * of these may be null. Start errors carry a TransactionError and the payment method. Stop and
 * extend errors carry only a ParkingRequestError.
 */
package torsaria

import definitions.TransactionError

import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError

import torsaria.flowcomponents.station.pump.PaymentMethodType

interface ParkingTrackingProviderInterface {

    fun trackParkingOverview(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    )
    /**
     * Location selection reports only the price, since area and flow are not passed at this step.
     */
    fun trackParkingLocationSelection(
        priceTotal: Double?,
    )
    fun trackParkingDurationSelection(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    )
    fun trackParkingVehicleAndDurationSelection(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    )
    fun trackParkingExpiryInfo()
    fun trackParkingCheckoutConfirmed(
        transactionId: String,
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    )
    fun trackParkingStarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    )
    fun trackParkingStop()

    fun trackParkingStopError(
        error: ParkingRequestError
    )

    fun trackParkingStartError(
        paymentMethodType: PaymentMethodType,
        error: TransactionError
    )

    /**
     * priceTotal defaults to null, so callers may leave it out.
     */
    fun trackParkingExtend(
        transactionId: String,
        priceTotal: Double? = null,
    )

    fun trackParkingExtendError(
        error: ParkingRequestError
    )

    /**
     * Same arguments as trackParkingStarted, but reports a restarted parking session.
     */
    fun trackParkingRestarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    )
}
